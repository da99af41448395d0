/*
 * Shows a group's featured links and files in one list, driven by a view model shared with the
 * host activity. Once the view exists, it registers divider, file, link and title delegates on one
 * adapter, subscribes to the view model's state, then asks it to initialize and load data for the
 * stored group id. Each state update in onChanged first handles event fields (snackbars, opening a
 * URL, starting a file preview) and then makes one of the content, loading, error or empty layouts
 * visible while hiding the other three. The screen's activity configuration goes through a bridge
 * view model only when the host activity implements BridgeViewModel.
 */
package com.vallelix.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.DividerDelegate
import com.vallelix.controller.adapter.delegates.FileDelegate
import com.vallelix.controller.adapter.delegates.LinkDelegate
import com.vallelix.controller.adapter.delegates.Title
import com.vallelix.controller.adapter.delegates.TitleDelegate
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.extensions.toUri
import com.vallelix.extensions.setVisible
import com.vallelix.feature.filepreview.AttachmentFileOptionsFragment
import com.vallelix.feature.filepreview.FilePreviewActivity
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.ActivityConfigurationReceiver
import com.vallelix.ui.activities.SimpleFragmentContainerActionListener
import com.vallelix.ui.models.FileUiModel
import com.vallelix.ui.view.FabState
import com.vallelix.util.argumentOrNull
import com.vallelix.util.PermissionUtil
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.featured.FeaturedState
import com.vallelix.viewmodel.featured.FeaturedViewModelCo
import com.vallelix.viewmodel.featured.LinkUiModel
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentFeaturedBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class FeaturedFragment : Hilt_FeaturedFragment(), Observer<FeaturedState>,
    SimpleFragmentContainerActionListener {

    companion object {
        @JvmField
        val FULL_TAG: String = FeaturedFragment::class.java.name

        /**
         * Sets the group id on the new instance through the argumentOrNull delegate; onViewCreated
         * later passes that id to initialize and loadData.
         */
        @JvmStatic
        fun groupFeatured(groupEid: String): FeaturedFragment = FeaturedFragment().also {
            it.groupEid = groupEid
        }
    }

    /**
     * activityViewModels scopes this instance to the host activity, so other fragments in that
     * activity get the same view model and state.
     */
    private val viewModel by activityViewModels<FeaturedViewModelCo>()
    /**
     * Stays null unless initViewModel finds a BridgeViewModel host, which is why it is only used
     * through safe calls.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    private var groupEid: String? by argumentOrNull()
    /**
     * One adapter serves every row type; the delegate registered for an item decides how that item
     * is rendered.
     */
    private val adapter = DelegatableAdapter()

    private val binding by ViewBindingDelegate(FragmentFeaturedBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        adapter.addDelegate(DividerDelegate(requireActivity()))
        adapter.addDelegate(
            FileDelegate(
                listener = {
                    when {
                        // The preview request reaches the view model only when
                        // ensureStoragePermission returns true; otherwise the tap does nothing
                        // here.
                        PermissionUtil.ensureStoragePermission(requireActivity()) -> {
                            viewModel.previewFile(it)
                        }
                    }
                },
                optionsListener = {
                    handleFileOptionClicked(it)
                },
            ),
        )
        adapter.addDelegate(
            LinkDelegate(
                context = requireActivity(),
                listener = { viewModel.openLink(it) },
            ),
        )
        adapter.addDelegate(TitleDelegate(requireActivity()))
        // Must run before the bridge update at the end of this method, or fragmentBridgeViewModel
        // is still null and the configuration is silently skipped.
        initViewModel()
        binding.errorLayout.retryButton.setOnClickListener {
            viewModel.loadData(groupEid)
        }
        // Observing with viewLifecycleOwner ties updates to the view's lifetime, so onChanged can
        // safely touch the binding.
        viewModel.observeUiState(viewLifecycleOwner, this@FeaturedFragment)
        // initialize is called before the first loadData; the retry button above only repeats
        // loadData with the same group id.
        viewModel.initialize(groupEid)
        viewModel.loadData(groupEid)
        fragmentBridgeViewModel?.updateActivityConfiguration(
            R.id.featuredScreen,
            getActivityConfiguration(),
        )
    }

    override fun onChanged(uiState: FeaturedState) {
        // Any non-null value means a download failed, and the user only gets a short snackbar.
        if (uiState.fileDownloadFailed.get(uiState) != null) {
            Snackbar.make(
                requireNotNull(view),
                R.string.ERROR_DOWNLOAD_FAILED,
                Snackbar.LENGTH_SHORT,
            ).show()
        }
        uiState.navigateToUrl.get(uiState)?.let { url ->
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            requireActivity().startActivityOrInform(intent)
        }
        // The event holds a file and an account code; a file without a URL is passed on with an
        // empty string instead of null.
        uiState.navigateToFilePreview.get(uiState)?.let { (file, accountCode) ->
            requireActivity().startActivity(
                FilePreviewActivity.getStartIntent(
                    context = requireContext(),
                    fileUrl = file.url.orEmpty(),
                    fileName = file.title,
                    mimeType = file.mimeType,
                    networkEid = accountCode,
                ),
            )
        }
        if (uiState.nonValidUrl.get(uiState) != null) {
            Snackbar.make(
                requireNotNull(view),
                R.string.GENERAL_ERROR_DESCRIPTION,
                Snackbar.LENGTH_SHORT,
            ).show()
        }

        // Content takes priority: while the state is not empty the list stays visible even if
        // isLoading or isError is also set. For example, isEmpty=false with isLoading=true still
        // calls showContent, and loading shows only when the state is empty.
        if (uiState.isEmpty.not()) {
            showContent(uiState.files, uiState.links)
        } else if (uiState.isLoading) {
            showLoadingView()
        } else if (uiState.isError) {
            showErrorView()
        } else {
            showEmptyView()
        }
    }

    private fun getActivityConfiguration() =
        ActivityConfiguration(
            getString(R.string.FEATURED_SCREEN_TITLE),
            4f,
            FabState.NONE,
            false,
            false,
        )

    /**
     * The bridge view model is fetched from the activity's ViewModelProvider, so the activity and
     * this fragment share one instance.
     */
    private fun initViewModel() {
        if (requireActivity() is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(requireActivity()).get(
                FragmentBridgeViewModel::class.java,
            )
        }
    }

    /**
     * The list is built in a fixed order. For example, links [a, b] and files [f] give
     * Title(links), a, b, Divider, Title(files), f. With no links it becomes just Title(files), f,
     * because the divider needs both sections to be non-empty.
     */
    private fun showContent(files: List<FileUiModel>, links: List<LinkUiModel>) {
        mutableListOf<Any>().apply {
            if (links.isNotEmpty()) add(Title(getString(R.string.FEATURED_LINKS_TITLE)))

            addAll(links)

            if (links.isNotEmpty() && files.isNotEmpty()) add(DividerDelegate.Divider)

            if (files.isNotEmpty()) add(Title(getString(R.string.FEATURED_FILES_TITLE)))

            addAll(files)
        }.toList().also {
            adapter.items = it
        }
        binding.recyclerView.setVisible(true)
        binding.errorLayout.root.setVisible(false)
        binding.loadingLayout.setVisible(false)
        binding.emptyLayout.setVisible(false)
    }

    private fun showErrorView() {
        binding.errorLayout.root.setVisible(true)
        binding.loadingLayout.setVisible(false)
        binding.recyclerView.setVisible(false)
        binding.emptyLayout.setVisible(false)
    }

    private fun showLoadingView() {
        binding.loadingLayout.setVisible(true)
        binding.errorLayout.root.setVisible(false)
        binding.recyclerView.setVisible(false)
        binding.emptyLayout.setVisible(false)
    }

    private fun showEmptyView() {
        binding.emptyLayout.setVisible(true)
        binding.errorLayout.root.setVisible(false)
        binding.loadingLayout.setVisible(false)
        binding.recyclerView.setVisible(false)
    }

    /**
     * Files with a null or empty URL get no options sheet, so the click is ignored.
     */
    private fun handleFileOptionClicked(uiModel: FileUiModel) {
        if (!uiModel.url.isNullOrEmpty()) {
            val fragment =
                AttachmentFileOptionsFragment.newInstance(
                    uiModel.title,
                    uiModel.url,
                    uiModel.mimeType,
                )
            fragment.show(parentFragmentManager, AttachmentFileOptionsFragment.TAG)
        }
    }

    /**
     * Returns the same configuration that onViewCreated pushes through the bridge, so both paths
     * show the same title and fab state.
     */
    override fun onUpdateRequired(activityConfigurationReceiver: ActivityConfigurationReceiver) {
        activityConfigurationReceiver.update(getActivityConfiguration())
    }
}
