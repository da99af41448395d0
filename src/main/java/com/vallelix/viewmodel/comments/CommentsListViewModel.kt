/*
 * Turns user calls into CommentsListAction objects sent through postAction, and folds each
 * CommentsListResult back into a new CommentsListState copy in stateReducer. Lasting data such as
 * loading, error, more-available and the comment list are plain fields, while navigation,
 * snackbars and permission requests go out wrapped in OneShot values. Two fields live outside the
 * state and are shared between the calls and the reducer: isInited, which lets init run only once,
 * and isTranslatingCommentSet, which decides whether a loaded comment carries its translation.
 * init is meant to come first, since it posts the data subscription and the first load.
 */
package com.vallelix.viewmodel.comments

import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Reactable
import com.vallelix.ui.models.mappers.CommentUiMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CommentsListViewModel @Inject constructor(
    interactor: CommentsListInteractor,
    private val commentUiMappers: CommentUiMappers,
    private val stringProvider: StringProvider,
) : CoViewModel<CommentsListAction, CommentsListResult, CommentsListState>(interactor) {

    /**
     * Guards init so repeated calls return early instead of posting a second subscription and
     * load.
     */
    private var isInited = false

    /**
     * Eids of comments whose translation the user asked for; the reducer only attaches an entry
     * from translatedComments when the comment's eid is in this set, so removing an eid hides the
     * translation even if results still contain it.
     */
    private val isTranslatingCommentSet = mutableSetOf<String>()

    /**
     * Starting point before any result arrives: not loading, no error, comments hidden and every
     * one-shot event empty.
     */
    override fun getDefaultState() = CommentsListState(
        isLoading = false,
        isError = false,
        showComments = false,
        error = OneShot.empty(),
        hasMore = false,
        comments = emptyList(),
        navigateToAuthor = OneShot.empty(),
        blockNavigateToAnonymizedAuthor = OneShot.empty(),
        navigateToEditComment = OneShot.empty(),
        showSnackbar = OneShot.empty(),
        navigateTo = OneShot.empty(),
        askForStoragePermission = OneShot.empty(),
    )

    override fun stateReducer(): (CommentsListState, CommentsListResult) -> CommentsListState = { prevState, result ->
        when (result) {
            is CommentsListResult.HasMoreChanged -> prevState.copy(hasMore = result.hasMore)
            // Starting a load clears isError, so a retry drops the previous error display.
            CommentsListResult.LoadingStarted -> prevState.copy(isLoading = true, isError = false)
            CommentsListResult.LoadingFinished -> prevState.copy(isLoading = false)
            // Failure sets isError but leaves isLoading alone; LoadingFinished is what turns the
            // progress view off.
            CommentsListResult.LoadingFailed -> prevState.copy(isError = true)
            is CommentsListResult.Error -> prevState.copy(error = OneShot(result.error))
            is CommentsListResult.NavigateToAuthor -> prevState.copy(navigateToAuthor = OneShot(result.authorEid))
            is CommentsListResult.BlockNavigateToAnonymizedAuthor ->
                prevState.copy(blockNavigateToAnonymizedAuthor = OneShot(Unit))
            is CommentsListResult.ComposeComment -> prevState.copy(
                navigateToEditComment = OneShot(
                    EditCommentData(
                        composeTitle = result.composeTitle,
                        commentEid = result.commentEid,
                        isMentioningEnabled = result.isMentioningEnabled
                    )
                )
            )
            is CommentsListResult.CommentsLoaded -> {
                // Comments stay hidden when there is no restriction state
                val showComments = if (result.featureToggleModel.separateCommentsAndReaction) {
                    // With the toggle on, only the comment restriction counts; with it off, the
                    // combined comments-and-reactions restriction decides. A null restriction
                    // state compares as not false, so comments stay hidden.
                    result.restrictionState?.isCommentDisabled() == false
                } else {
                    result.restrictionState?.isCommentsAndReactionDisabled() == false
                }
                // Hidden comments yield an empty list rather than keeping old ones, e.g. five
                // loaded comments with showComments false become zero UI models.
                val commentModels = (if (showComments) result.comments else null).orEmpty()
                val comments = commentModels.map { commentModel ->
                    commentUiMappers.mapToUiModel(
                        comment = commentModel,
                        networkResponse = result.network,
                        deletable = result.parent,
                        showOriginalBody = result.expandedComments.contains(commentModel.eid),
                        translation = if (isTranslatingCommentSet.contains(commentModel.eid)) {
                            // May still be null if the translation has not arrived yet, in which
                            // case the comment is mapped untranslated.
                            result.translatedComments[commentModel.eid]
                        } else {
                            null
                        },
                        restrictable = result.restrictionState,
                        featureToggleModel = result.featureToggleModel,
                        pronoun = result.pronounsList,
                    )
                }
                // Visibility and list are replaced together, so the screen never shows comments
                // that the current restriction state hides.
                prevState.copy(showComments = showComments, comments = comments)
            }
            // Report and block results all reuse showSnackbar, each with its own fixed string from
            // stringProvider.
            CommentsListResult.MessageReported ->
                prevState.copy(showSnackbar = OneShot(stringProvider.messageReportedString))
            CommentsListResult.UserReported -> prevState.copy(showSnackbar = OneShot(stringProvider.userReportedString))
            CommentsListResult.MessageBlocked ->
                prevState.copy(showSnackbar = OneShot(stringProvider.messageBlockedString))
            CommentsListResult.UserBlocked -> prevState.copy(showSnackbar = OneShot(stringProvider.userBlockedString))
            is CommentsListResult.Navigation -> prevState.copy(navigateTo = OneShot(result.navigateTo))
            is CommentsListResult.RequestStoragePermission -> prevState.copy(askForStoragePermission = OneShot(Unit))
            is CommentsListResult.FileDownloadStarted ->
                prevState.copy(showSnackbar = OneShot(stringProvider.fileDownloadStartedMessage))
        }
    }

    /**
     * The subscription is posted before the first load so the load's results have a listener.
     */
    fun init(networkEid: String, parentEid: String, extra: String?) {
        if (isInited) return
        isInited = true
        postAction(CommentsListAction.SubscribeForData(networkEid, parentEid, extra))
        // The initial load passes limit 0 through unchanged, like any other loadMore call.
        loadMore(networkEid, parentEid, extra, limit = 0)
    }

    fun loadMore(networkEid: String, parentEid: String, extra: String?, limit: Int) {
        postAction(CommentsListAction.LoadData(networkEid, parentEid, extra, limit))
    }

    fun expandComment(comment: Message) {
        postAction(CommentsListAction.ExpandComment(comment.eid))
    }

    fun changeReaction(
        networkEid: String,
        reactable: Reactable,
        reactionType: ReactableModel.ReactionType,
        selected: Boolean
    ) {
        postAction(CommentsListAction.ChangeReaction(networkEid, reactable.eid, selected, reactionType))
    }

    fun onAuthorClicked(networkEid: String, authorEid: String) {
        postAction(CommentsListAction.NavigateToAuthor(networkEid, authorEid))
    }

    /**
     * Only the URL, name and MIME type of the attachment reach the action.
     */
    fun previewFile(networkEid: String, model: AttachmentUiModel.File) {
        postAction(CommentsListAction.PreviewFile(networkEid, model.fileUrl, model.fileName, model.mimeType))
    }

    fun deleteComment(networkEid: String, commentEid: String) {
        postAction(CommentsListAction.DeleteComment(networkEid, commentEid))
    }

    fun onEditComment(parentEid: String, commentEid: String) {
        postAction(CommentsListAction.OpenComposeComment(parentEid, commentEid))
    }

    fun translate(networkEid: String, parentEid: String, commentEid: String, extra: String?) {
        // The eid is added before the action is posted so that the reducer already sees it when
        // the translated comments come back.
        isTranslatingCommentSet.add(commentEid)
        postAction(CommentsListAction.TranslateComment(networkEid, parentEid, commentEid, extra))
    }

    fun removeTranslation(parentEid: String, commentEid: String) {
        // Removing the eid first means the next CommentsLoaded result maps this comment without
        // its translation.
        isTranslatingCommentSet.remove(commentEid)
        postAction(CommentsListAction.RemoveTranslation(parentEid, commentEid))
    }

    fun reportMessage(networkEid: String, messageEid: String) {
        postAction(CommentsListAction.ReportMessage(networkEid, messageEid))
    }

    fun reportUser(networkEid: String, userEid: String) {
        postAction(CommentsListAction.ReportUser(networkEid, userEid))
    }

    fun blockMessage(networkEid: String, messageEid: String) {
        postAction(CommentsListAction.BlockMessage(networkEid, messageEid))
    }

    fun blockUser(networkEid: String, userEid: String) {
        postAction(CommentsListAction.BlockUser(networkEid, userEid))
    }

    fun handleUrlClick(url: String) {
        postAction(CommentsListAction.HandleUrlClick(url))
    }
}
