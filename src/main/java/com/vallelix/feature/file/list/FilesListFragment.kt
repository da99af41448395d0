/*
 * Shows a paged list of files and folders for one folder, drawn from a view model's state.
 * onViewCreated sets up a RecyclerView with a file delegate, a scroll listener that asks for more
 * items near the end, and observers for the fragment's view model and, when search is on, the
 * activity's search view model. Each state update redraws the list, progress bar, empty view and
 * parent-folder header, then acts on every event field that returns a value: animations, errors,
 * opening images, folders or previews, and storage permission. Search terms pass through a
 * debouncer before a reload. The isLoading and hasMore flags, set from state and by the scroll
 * listener, gate paging.
 */
package com.vallelix.feature.file.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.FileDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.emptyToNull
import com.vallelix.extensions.visible
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.feature.search.SearchViewModel
import com.vallelix.ui.models.FileUiModel
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.PermissionUtil
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentFileListBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
@SuppressWarnings("detekt.TooManyFunctions")
class FilesListFragment : Hilt_FilesListFragment() {

    private lateinit var adapter: DelegatableAdapter
    private val viewModel: FilesListViewModel by viewModels()
    private val binding: FragmentFileListBinding by ViewBindingDelegate(FragmentFileListBinding::inflate)
    private val horizontalProgressBar: ProgressBar
        get() = binding.horizontalProgressBar

    /**
     * Stops duplicate loadMore calls: the scroll listener sets it to true before requesting, and
     * each state update overwrites it.
     */
    private var isLoading = false
    /**
     * Starts true so the first scroll can page before any state arrives, then follows the state's
     * isLastPage flag.
     */
    private var hasMore = true
    private var parentFolderEid: String? by argument()
    private var hasSearch: Boolean by argument()
    /**
     * Last debounced term, kept so loadMore pages within the same query; setRootFolder clears it.
     */
    private var searchQuery: String? = null
    /**
     * Search changes reload the list only when the debouncer reaches onActivated. The raw term is
     * stored for paging, while the loaded query goes through emptyToNull.
     */
    private val searchDebouncer = object : Debouncer<String?>(DEBOUNCER_DELAY) {
        override fun onActivated(searchTerm: String?) {
            searchQuery = searchTerm
            viewModel.loadFiles(searchTerm?.emptyToNull())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        adapter = DelegatableAdapter().apply {
            // The first lambda sends row taps to the view model along with hasSearch; the second
            // opens the options sheet.
            addDelegate(FileDelegate({ file -> viewModel.onFileClicked(file, hasSearch) }) { file ->
                handleFileOptionClicked(
                    file
                )
            })
        }
        binding.recyclerView.adapter = adapter

        setupLoadMoreListener(layoutManager)

        NetworkColorUtils.setDefaultProgressBarColor(horizontalProgressBar)

        binding.rootFolderContainer.setOnClickListener {
            viewModel.parentFolderClicked()
        }

        viewModel.observeUiState(viewLifecycleOwner) { handleFilesState(it) }
        // The first load uses the folder argument and no query.
        viewModel.initFiles(parentFolderEid, null)

        if (hasSearch) {
            // The search view model is scoped to the activity, so search input entered elsewhere
            // in the activity reaches this list.
            ViewModelProvider(requireActivity()).get(SearchViewModel::class.java).observeUiState(viewLifecycleOwner) { handleSearchState(it) }
            with(binding) {
                emptyContentTitleTextView.setText(R.string.NO_DATA_SEARCH_TITLE)
                emptyContentDescriptionTextView.setText(R.string.GENERIC_SEARCH_NOTHING_FOUND)
                emptyContentImageView.setImageResource(R.drawable.empty_search)
            }
        }

        // The debouncer is tied to the view lifecycle rather than the fragment's, matching the
        // observers above.
        viewLifecycleOwner.lifecycle.addObserver(searchDebouncer)
    }

    private fun handleFileOptionClicked(file: FileUiModel) {
        // Options are offered only for files with a non-empty URL; other taps do nothing.
        if (!file.url.isNullOrEmpty()) {
            AttachmentFileOptionsFragment.newInstance(file.title, file.url, file.mimeType)
                .show(parentFragmentManager, AttachmentFileOptionsFragment.TAG)
        }
    }

    private fun handleSearchState(state: UiState) {
        // Other UiState types are ignored. A cleared search debounces null, so the reload runs
        // without a query.
        if (state is SearchUiState) {
            when (state) {
                is SearchUiState.Search -> searchDebouncer.debounce(state.searchTerm)
                SearchUiState.ClearedSearch -> searchDebouncer.debounce(null)
            }
        }
    }

    /**
     * Returns null when the state is null or no permission request is pending; otherwise it
     * returns the result of ensureStoragePermission.
     */
    private fun handleFilesState(state: FilesListState?): Boolean? {
        if (state == null) return null
        isLoading = state.isLoading
        hasMore = !state.isLastPage

        horizontalProgressBar.visible = state.isLoading

        adapter.setItems(state.items)
        binding.recyclerView.visible = state.items.isNotEmpty()
        // The empty view stays hidden while loading, so an empty first load shows the progress bar
        // instead of the empty message.
        binding.emptyViewLayout.visible = state.items.isEmpty() && !state.isLoading

        with(binding) {
            rootFolderNameTextView.text = state.parentFolderName
            rootFolderContainer.visible = state.parentFolderName != null
        }

        // Each event field is read with get(state), and only a non-null result triggers its
        // action.
        state.navigation.get(state)?.let { playAnimation(it) }
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.openImagesScreen.get(state)?.let { openImages ->
            startActivity(
                FullscreenImageActivity.getStartIntent(
                    requireContext(),
                    openImages.selectedPosition,
                    openImages.imageUrls,
                    openImages.imageNames,
                    null
                )
            )
        }
        state.openFolderScreen.get(state)?.let { openFolder ->
            startActivity(FilesActivity.getIntent(requireContext(), openFolder.folderEid, openFolder.folderName))
        }
        state.openFilePreview.get(state)?.let { (file, index) ->
            if (file.url != null) {
                startActivity(
                    FilePreviewActivity.getStartIntent(
                        requireContext(),
                        file.url,
                        file.title,
                        file.mimeType,
                        index
                    )
                )
            }
        }
        return state.requestStoragePermission.get(state)?.let {
            PermissionUtil.ensureStoragePermission(requireActivity())
        }
    }

    @SuppressWarnings("detekt.MagicNumber")
    private fun setupLoadMoreListener(layoutManager: LinearLayoutManager) {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // isLoading is set before the request, so later scroll callbacks skip paging until
                // the next state arrives.
                if (!isLoading && hasMore) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // Example: with 20 items loaded, a last visible index of 15 or more calls
                    // loadMore(20, searchQuery); the offset is the current item count.
                    if (lastVisibleItemPosition >= adapter.items.size - 5) {
                        isLoading = true
                        viewModel.loadMore(adapter.items.size, searchQuery)
                    }
                }
            }
        })
    }

    private fun playAnimation(navigationAction: FilesListState.NavigationAction) {
        val animationId = when (navigationAction) {
            FilesListState.NavigationAction.IN -> R.anim.quick_slide_in_from_right
            FilesListState.NavigationAction.OUT -> R.anim.quick_slide_in_from_left
        }

        val animation = AnimationUtils.loadAnimation(context, animationId)

        // The animation runs only on views that are visible, so a hidden empty view or list is not
        // animated.
        if (binding.fileListContentView.isVisible) {
            binding.fileListContentView.startAnimation(animation)
        }
        if (binding.emptyViewLayout.isVisible) {
            binding.emptyViewLayout.startAnimation(animation)
        }
    }

    /**
     * Returns false after moving up to the parent folder while the header is shown. Returns true
     * at the root, when the header is hidden.
     */
    fun onBackPressed(): Boolean {
        return if (binding.rootFolderContainer.visible) {
            viewModel.parentFolderClicked()
            false
        } else {
            true
        }
    }

    fun setRootFolder(rootFolderEid: String) {
        // Cleared so pages of the new folder are not filtered by an earlier search term.
        searchQuery = null
        viewModel.initFiles(rootFolderEid, null)
    }

    companion object {

        private const val DEBOUNCER_DELAY = 400L

        @JvmStatic
        fun newInstance(parentFolderEid: String, hasSearch: Boolean = false) =
            FilesListFragment().apply {
                this.parentFolderEid = parentFolderEid
                this.hasSearch = hasSearch
            }
    }
}
