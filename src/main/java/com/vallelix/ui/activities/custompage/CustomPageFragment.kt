/*
 * Shows one network page or journey step page. On view creation it reads the stored network EID
 * and builds a renderer over the layout's title, body and translation views. It then subscribes to
 * the view model's state and asks the view model to start and load the page for the request built
 * from the arguments. Each state pushed to onChanged sets the visibility of the progress bar and
 * the translation toggle, and renders the model once it has an EID. It also consumes the state's
 * one-shot errors, permission request and navigation. Tapping the toggle either requests a
 * translation or removes the one shown, depending on the current model.
 */
package com.vallelix.ui.activities.custompage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.vallelix.controller.adapter.delegates.renderers.BodyTitleTranslationRenderer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.CustomPageUiModel
import com.vallelix.ui.navigation.toIntent
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentCustomPageBinding

/**
 * A network page from the menu (navigate://.../page/{pageEid}) or a journey step's page: its title
 * and HTML body, translated on request when the network allows page translations. A parent that is a
 * [CustomPageErrorListener] gets loading errors instead of the general error handling.
 */
@AndroidEntryPoint(Fragment::class)
class CustomPageFragment : Hilt_CustomPageFragment(), Observer<PageState> {

    /** Told when the page can't be loaded, with the page's EID. */
    interface CustomPageErrorListener {
        fun onError(error: Throwable, pageEid: String)
    }

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private val viewModel: CustomPageViewModel by viewModels()
    private val binding by ViewBindingDelegate(FragmentCustomPageBinding::inflate)
    /**
     * Read lazily, so requireArguments runs only on first use, after the fragment has its
     * arguments; getJourneyInstance puts both pageEid and journeyEid in them.
     */
    private val args by lazy { CustomPageFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Set in onViewCreated before the link and toggle listeners that read it are attached.
     */
    private lateinit var networkEid: String
    private lateinit var renderer: BodyTitleTranslationRenderer<CustomPageUiModel>

    /**
     * Rebuilt on each read. With a journeyEid, the page EID becomes the second field of a Journey
     * request; for example, journeyEid "j1" and pageEid "p2" give Journey("j1", "p2"). Without a
     * journeyEid, it is a Default request for the page EID.
     */
    private val pageRequest: PageRequest
        get() = args.journeyEid?.let { PageRequest.Journey(it, args.pageEid) } ?: PageRequest.Default(args.pageEid)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if no network EID is stored, because every load, link and translation call
        // below needs one.
        networkEid = sharedStorageUtils.getNetworkEid()!!
        with(binding.contentInclude) {
            renderer = BodyTitleTranslationRenderer(
                requireContext(),
                bodyHtmlTextView,
                titleTextView,
                seeTranslationLayout.seeTranslationImageView,
                seeTranslationLayout.seeTranslationTextView,
                translationLineView,
            )
            bodyHtmlTextView.setLinkTappedListener(viewLifecycleOwner) { url -> viewModel.onLinkClicked(networkEid, url) }
            seeTranslationLayout.root.setOnClickListener { toggleTranslation() }
        }
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.init(pageRequest)
        // Both calls get the same request, so the page that loading stores under pageEid is the
        // one the subscription watches.
        viewModel.loadDynamicPage(networkEid, pageRequest)
    }

    override fun onChanged(state: PageState) {
        binding.progressBar.setVisible(state.isLoading)
        binding.contentInclude.seeTranslationLayout.root.setVisible(state.pageTranslationsEnabled)
        // An empty model EID means no page has arrived yet, so nothing is rendered and the file
        // mapping is left as it is.
        if (state.model.eid.isNotEmpty()) {
            binding.contentInclude.bodyHtmlTextView.setFileMapping(state.attachmentMimeTypes)
            renderer.render(state.model)
        }
        // With a parent that implements the listener, only the parent hears of the error; with no
        // parent, or another kind of parent, the cast gives null and ErrorHandler handles it.
        state.loadingError.get(state)?.let { error ->
            (parentFragment as? CustomPageErrorListener)?.onError(error, args.pageEid)
                ?: ErrorHandler.handleError(requireActivity(), error)
        }
        state.translationError.get(state)?.let { ErrorHandler.handleError(requireActivity(), it) }
        state.requestStoragePermission.get(state)?.let { PermissionUtil.ensureStoragePermission(requireActivity()) }
        // The navigation target becomes an intent for this network; when toIntent gives null,
        // nothing is started.
        state.navigation.get(state)?.toIntent(requireContext(), networkEid)?.let { startActivity(it) }
    }

    private fun toggleTranslation() {
        // Does nothing until the view model holds a PageState with a model.
        val page = (viewModel.uiState.value as? PageState)?.model ?: return
        // A null translation means the original is showing, so a tap requests a translation;
        // otherwise the tap removes the translation kept for this page EID.
        if (page.translation == null) viewModel.translatePage(networkEid, page.eid) else viewModel.removeTranslation(page.eid)
    }

    companion object {
        fun getJourneyInstance(journeyEid: String, pageEid: String) = CustomPageFragment().apply {
            // These keys must be the ones CustomPageFragmentArgs.fromBundle reads; a set
            // journeyEid makes pageRequest a Journey request.
            arguments = bundleOf("pageEid" to pageEid, "journeyEid" to journeyEid)
        }
    }
}
