/*
 * Shows a paged list of files for one folder and redraws it from each FilesListViewModel state.
 * onViewCreated injects dependencies, wires the adapter and scroll listener, then gets the view
 * model, subscribes to its state and loads the starting folder. With search enabled, it also
 * follows the activity-scoped SearchViewModel, whose terms pass through a 400 ms debouncer before
 * the list reloads. Each state sets the loading and paging flags that the scroll listener reads,
 * replaces the adapter items and reads the state's event fields for snackbars, animations, errors
 * and navigation. Back presses and setRootFolder send folder changes back to the view model.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.FileDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.emptyToNull
import com.vallelix.extensions.makeSnackbar
import com.vallelix.extensions.ViewUtils
import com.vallelix.ui.activities.FullscreenImageActivity
import com.vallelix.ui.activities.users.FilesActivity
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.search.SearchUiState
import com.vallelix.ui.view.Debouncer
import com.vallelix.util.argument
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.PermissionUtil
import com.vallelix.viewmodel.files.FilesListState
import com.vallelix.viewmodel.files.FilesListViewModel
import com.vallelix.viewmodel.search.SearchViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_file_list.*
import nl.vallelix.talpabackstage.R

class FilesListFragment : Fragment() {

    /**
     * Set only through newInstance and read in onViewCreated as the folder to load first.
     */
    private var parentFolderEid by argument<String?>()
    private var hasSearch by argument<Boolean>()

    private lateinit var viewModel: FilesListViewModel
    private lateinit var adapter: DelegatableAdapter
    /**
     * Together with hasMore, this gates the scroll listener; both are overwritten by every state
     * update.
     */
    private var isLoading = false
    private var hasMore = true
    /**
     * Holds the last debounced search term so that later pages from loadMore keep the same filter;
     * setRootFolder clears it.
     */
    private var searchQuery: String? = null

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_file_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the ViewModelProvider call below, because viewModelsFactory is lateinit
        // and is only filled by injection.
        AndroidSupportInjection.inject(this)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        // The click lambda uses viewModel, which is assigned further down; this works because
        // clicks can only happen after onViewCreated finishes.
        adapter = DelegatableAdapter().apply {
            addDelegate(FileDelegate { file ->
                viewModel.onFileClicked(file, hasSearch)
            })
        }
        recyclerView.adapter = adapter

        setupLoadMoreListener(layoutManager)

        NetworkColorUtils.setDefaultProgressBarColor(horizontalProgressBar)
        rootFolderContainer.setOnClickListener { viewModel.parentFolderClicked() }

        viewModel =
            ViewModelProvider(this, viewModelsFactory).get(FilesListViewModel::class.java).apply {
                observeUiState(this@FilesListFragment) { state -> handleFilesState(state) }
                initFiles(parentFolderEid, null)
            }

        if (hasSearch) {
            // Scoped to the activity rather than the fragment, so it receives the search state the
            // activity publishes.
            ViewModelProvider(requireActivity(), viewModelsFactory).get(SearchViewModel::class.java).apply {
                observeUiState(this@FilesListFragment) { state -> handleSearchState(state) }
            }
            emptyContentTitleTextView.setText(R.string.NO_DATA_SEARCH_TITLE)
            emptyContentDescriptionTextView.setText(R.string.GENERIC_SEARCH_NOTHING_FOUND)
            emptyContentImageView.setImageResource(R.drawable.empty_search)
        }

        viewLifecycleOwner.lifecycle.addObserver(searchDebouncer)
    }

    private fun handleSearchState(state: UiState?) {
        // Other UiState types are ignored.
        if (state !is SearchUiState) return

        when (state) {
            SearchUiState.ClearedSearch -> searchDebouncer.debounce(null)
            is SearchUiState.Search -> searchDebouncer.debounce(state.searchTerm)
        }
    }

    @Suppress("LongMethod")
    private fun handleFilesState(state: FilesListState?) {
        if (state == null) return

        isLoading = state.isLoading
        // Once the view model reports the last page, the scroll listener stops requesting more.
        hasMore = !state.isLastPage
        ViewUtils.setVisible(horizontalProgressBar, state.isLoading)
        adapter.items = state.items
        if (state.showSnackbar.get(state) == FilesListState.SnackbarType.DOWNLOAD_STARTED) {
            getString(R.string.DOWNLOAD_STARTED)?.let {
                requireActivity().makeSnackbar(it, Snackbar.LENGTH_SHORT).show()
            }
        }
        ViewUtils.setVisible(recyclerView, state.items.isNotEmpty())
        // The empty view stays hidden while loading, so a first load shows only the progress bar
        // and not the "nothing found" message.
        ViewUtils.setVisible(
            emptyViewLayout,
            state.items.isEmpty() && !state.isLoading
        )
        rootFolderNameTextView.text = state.parentFolderName
        // onBackPressed uses this visibility to decide whether a parent folder exists.
        ViewUtils.setVisible(rootFolderContainer, state.parentFolderName != null)

        state.navigation.get(state)?.let { playAnimation(it) }
        state.error.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.openImagesScreen.get(state)?.let {
            startActivity(
                FullscreenImageActivity.getStartIntent(
                    requireContext(),
                    it.selectedPosition,
                    it.imageUrls,
                    it.imageNames
                )
            )
        }
        state.openFolderScreen.get(state)?.let {
            startActivity(
                FilesActivity.getIntent(
                    requireContext(),
                    it.folderEid,
                    it.folderName
                )
            )
        }
        state.requestStoragePermission.get(state)
            ?.let { PermissionUtil.ensureStoragePermission(requireActivity()) }
    }

    private fun setupLoadMoreListener(layoutManager: LinearLayoutManager) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // isLoading is set to true here, before any new state arrives, so further scroll
                // events cannot queue duplicate loadMore calls.
                if (!isLoading && hasMore) {
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    // With 20 items and a threshold of 5, a load starts once the last visible
                    // position reaches 15. With fewer than 5 items, the right side is negative, so
                    // any scroll event triggers a load, even when no position is visible (-1).
                    if (lastVisibleItem >= adapter.items.size - VISIBLE_THRESHOLD) {
                        isLoading = true
                        // The current item count is passed as the offset of the next page.
                        viewModel.loadMore(adapter.items.size, searchQuery)
                    }
                }
            }
        })
    }

    private fun playAnimation(navigation: FilesListState.NavigationAction) {
        // IN slides the content in from the right (going deeper), OUT slides it in from the left.
        val animationResId = when (navigation) {
            FilesListState.NavigationAction.IN -> R.anim.quick_slide_in_from_right
            FilesListState.NavigationAction.OUT -> R.anim.quick_slide_in_from_left
        }
        val animation = AnimationUtils.loadAnimation(context, animationResId)
        // Only containers that are currently visible are animated; the same animation instance is
        // shared by both.
        if (fileListContentView.visibility == View.VISIBLE) {
            fileListContentView.startAnimation(animation)
        }
        if (emptyViewLayout.visibility == View.VISIBLE) {
            emptyViewLayout.startAnimation(animation)
        }
    }

    /**
     * Debounces the search events, in an attempt to process the state changes in a lifecycle-aware context.
     */
    private val searchDebouncer = object : Debouncer<String?>(400L) {
        override fun onActivated(s: String?) {
            // Stored before loading so that paging after this reload uses the same term.
            searchQuery = s

            // A null term, for example from ClearedSearch, reloads without a filter.
            viewModel.loadFiles(s?.emptyToNull())
        }
    }

    /**
     * Navigates to the parent folder if one is shown.
     *
     * @return `true` if the view displays the root already, `false` if it navigated to the parent folder
     */
    fun onBackPressed(): Boolean =
        if (ViewUtils.getVisible(rootFolderContainer)) {
            // Returning false tells the caller that the back press was consumed by moving up one
            // folder.
            viewModel.parentFolderClicked()
            false
        } else {
            true
        }

    fun setRootFolder(rootFolderEid: String) {
        // Drops the old search term so paging in the new root folder is not filtered by it.
        searchQuery = null
        viewModel.initFiles(rootFolderEid, null)
    }

    companion object {
        /**
         * How many items before the end of the loaded list the next page should be fetched.
         */
        private const val VISIBLE_THRESHOLD = 5

        @JvmStatic
        fun newInstance(parentFolderEid: String, hasSearch: Boolean = false) = FilesListFragment().apply {
            this.parentFolderEid = parentFolderEid
            this.hasSearch = hasSearch
        }
    }
}
