/*
 * Lists the comments under a parent message or task. Its arguments give the network, the parent
 * EID and the list's bottom padding. onViewCreated wires one CommentDelegate whose callbacks pass
 * taps to the view model together with those EIDs. Loading more and refreshing both call
 * viewModel.loadMore: loading more passes the adapter's item count, and refreshing passes zero.
 * Each state pushed to onChanged replaces the adapter's items, sets the visibility of the list and
 * the load-more controls, and consumes one-shot errors, snackbars and navigations. Actions picked
 * on the options sheet come back through applyMessageAction, because the fragment sets itself as
 * the sheet's listener.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.controller.adapter.delegates.CommentDelegate
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import com.vallelix.feature.compose.message.ComposeMessageActivity
import com.vallelix.feature.options.message.MessageOptionsFragment
import com.vallelix.feature.reactions.ReactionsActivity
import com.vallelix.feature.user.profile.UserActivity
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.CommentUiModel
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.navigation.toIntent
import com.vallelix.util.DateUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.comments.CommentsListState
import com.vallelix.viewmodel.comments.CommentsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.noties.markwon.Markwon
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentCommentsListBinding

/**
 * The comments under a message (or task), embedded in its detail screen: newest page first loaded,
 * more on demand, each comment with its reactions, options, translation and attachments.
 */
@AndroidEntryPoint(Fragment::class)
class CommentsListFragment : Hilt_CommentsListFragment(), Observer<CommentsListState>,
    MessageOptionsFragment.ActionsListener {

    /**
     * All three are set together by the newInstance overload that takes bottomSpacePx, so read
     * them only on an instance built that way.
     */
    private var networkEid by argument<String>()
    private var parentEid by argument<String>()
    private var bottomSpacePx by argument<Int>()

    private val viewModel: CommentsListViewModel by viewModels()
    private val binding by ViewBindingDelegate(FragmentCommentsListBinding::inflate)
    private val adapter = DelegatableAdapter()

    @Inject
    lateinit var dateUtil: DateUtil

    @Inject
    lateinit var markwon: Markwon

    @Inject
    lateinit var featureToggleRepositoryCo: FeatureToggleRepositoryCo

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toggles are read once, when the view is created; later toggle changes don't reach a
        // delegate that already exists.
        val toggles = featureToggleRepositoryCo.getCombinedTogglesBlocking()
        // Only File attachments open a preview on tap; other attachment kinds do nothing, and the
        // reactions pop-up callback is empty. See-translation passes the comment's EID with a null
        // last argument, just as the TRANSLATE option does.
        adapter.addDelegate(
            CommentDelegate(
                context = requireContext(),
                dateUtil = dateUtil,
                messageOptionsClickListener = { showOptions(it as CommentUiModel) },
                userClickListener = { viewModel.onAuthorClicked(networkEid, it) },
                reactionClickListener = { reactable, type, selected -> onReaction(reactable, type, selected) },
                reactionsPopUpListener = {},
                likersClickListener = ::openReactions,
                attachmentClickListener = { (it as? AttachmentUiModel.File)?.let { file -> viewModel.previewFile(networkEid, file) } },
                attachmentOptionsClickListener = { viewModel.previewFile(networkEid, it) },
                showMoreClickListener = { viewModel.expandComment(it) },
                urlClickListener = { viewModel.handleUrlClick(it) },
                markWon = markwon,
                commentsOnCommentsEnabled = toggles.commentsOnComments,
                separateCommentsAndReaction = toggles.separateCommentsAndReaction,
                seeTranslationClickListener = { viewModel.translate(networkEid, parentEid, it.eid, null) },
                seeOriginalClickListener = { viewModel.removeTranslation(parentEid, it.eid) },
                translationVisibilityEnabled = toggles.isTranslationVisibilityEnabled,
                isLowDataModeEnabled = sharedStorageUtils.isLowDataModeEnabled,
            )
        )
        binding.commentsRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.commentsRecycler.adapter = adapter
        // Pads only the bottom; message screens pass 0, and task screens pass room for their
        // bottom bar.
        binding.commentsRecycler.setPadding(0, 0, 0, bottomSpacePx)
        binding.commentsLoadMoreTextView.setOnClickListener {
            // Passes the adapter's item count; for example, with 20 comments shown the next load
            // asks from 20.
            viewModel.loadMore(networkEid, parentEid, null, adapter.itemCount)
        }
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.init(networkEid, parentEid, null)
    }

    /** Loads the first page again, e.g. on the host's pull-to-refresh. */
    fun onRefresh() {
        // Passes a count of zero, so loading starts from the beginning again instead of after the
        // shown items.
        viewModel.loadMore(networkEid, parentEid, null, 0)
    }

    override fun onChanged(value: CommentsListState) {
        // Hidden both when the state says not to show comments and when the list is empty.
        binding.commentListContainer.setVisible(value.showComments && value.comments.isNotEmpty())
        adapter.setItems(value.comments)
        // The load-more text and its divider are hidden while a load runs, even when more comments
        // exist, and come back once loading ends with more left.
        val hasMore = value.hasMore && !value.isLoading
        binding.commentsLoadMoreTextView.setVisible(hasMore)
        binding.loadMoreCommentsDividerView.root.setVisible(hasMore)
        // Each one-shot is read with get(value); a null result means there is nothing to do for it
        // in this state.
        value.error.get(value)?.let { ErrorHandler.handleError(requireActivity(), it) }
        value.showSnackbar.get(value)?.let { Snackbar.make(binding.root, it, Snackbar.LENGTH_SHORT).show() }
        value.navigateToAuthor.get(value)?.let {
            startActivity(UserActivity.getStartIntent(requireContext(), networkEid, it))
        }
        // Edit navigation carries the comment EID and the compose title into the compose screen
        // for this network.
        value.navigateToEditComment.get(value)?.let {
            startActivity(
                ComposeMessageActivity.editCommentIntent(requireContext(), networkEid, it.commentEid, it.composeTitle)
            )
        }
        value.navigateTo.get(value)?.toIntent(requireContext(), networkEid)?.let(::startActivity)
    }

    private fun onReaction(reactable: Reactable, type: ReactableModel.ReactionType, selected: Boolean) {
        viewModel.changeReaction(networkEid, reactable, type, selected)
    }

    private fun openReactions(reactable: Reactable) {
        // The six counts go in the order like, love, celebrate, laugh, surprised, sad, which must
        // match the parameter order of ReactionsCount.
        val counts = reactable.reactions
        startActivity(
            ReactionsActivity.getReactionsIntent(
                requireContext(),
                networkEid,
                reactable.eid,
                ReactionsActivity.ReactionsCount(
                    counts.likeCount, counts.loveCount, counts.celebrateCount,
                    counts.laughCount, counts.surprisedCount, counts.sadCount
                ),
                reactable.type.type
            )
        )
    }

    private fun showOptions(comment: CommentUiModel) {
        // The remove-translation option is listed as ignored for an untranslated comment, so it is
        // offered only when a translation is shown.
        val ignoring = if (comment.translation != null) emptyList() else listOf(OptionType.REMOVE_TRANSLATION)
        MessageOptionsFragment.newInstance(comment.eid, comment.type.type, ignoring).also {
            // The listener is set before show, so a picked option reaches applyMessageAction.
            it.listener = this
            it.show(childFragmentManager, MessageOptionsFragment.TAG)
        }
    }

    override fun applyMessageAction(actionData: MessageOptionsFragment.ActionsListener.ActionData) {
        val commentEid = actionData.messageEid
        // Report-user and block-user need the author's EID; when it is null, nothing happens.
        // Option types not listed are ignored.
        when (actionData.optionType) {
            OptionType.DELETE -> viewModel.deleteComment(networkEid, commentEid)
            OptionType.EDIT -> viewModel.onEditComment(parentEid, commentEid)
            OptionType.TRANSLATE -> viewModel.translate(networkEid, parentEid, commentEid, null)
            OptionType.REMOVE_TRANSLATION -> viewModel.removeTranslation(parentEid, commentEid)
            OptionType.REPORT_MESSAGE -> viewModel.reportMessage(networkEid, commentEid)
            OptionType.BLOCK_MESSAGE -> viewModel.blockMessage(networkEid, commentEid)
            OptionType.REPORT_USER -> actionData.authorEid?.let { viewModel.reportUser(networkEid, it) }
            OptionType.BLOCK_USER -> actionData.authorEid?.let { viewModel.blockUser(networkEid, it) }
            else -> Unit
        }
    }

    companion object {
        /**
         * Message screens get zero bottom space; both overloads store the EID they are given as
         * parentEid.
         */
        @JvmStatic
        fun newInstance(networkEid: String, messageEid: String) = newInstance(networkEid, messageEid, 0)

        /** Comments of a task, with room below the list for the task's bottom bar. */
        @JvmStatic
        fun newInstance(networkEid: String, taskEid: String, bottomSpacePx: Int) = CommentsListFragment().apply {
            this.networkEid = networkEid
            this.parentEid = taskEid
            this.bottomSpacePx = bottomSpacePx
        }
    }
}
