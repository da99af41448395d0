/*
 * Drives the detail screen for one news item. Public calls post actions into the CoViewModel
 * pipeline, which is built with the interactor. The Results that come back are folded by
 * stateReducer into a single NewsItemState. Message actions and HTML body handling are exposed
 * through Kotlin interface delegation to two delegate implementations. Both delegates post through
 * this view model's postAction, so their outcomes reach the same reducer. One-off events such as
 * snackbars, toasts, navigation and permission requests travel as OneShot fields.
 */
package com.vallelix.feature.news.detail

import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewsDetailViewModel @Inject constructor(
    interactor: NewsInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl
) :
    CoViewModel<Action, Result, NewsItemState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate {

    init {
        // Points each delegate's postAction at this view model, so actions the delegates raise end
        // up as MessageDetailResult or HtmlBodyResult values in stateReducer below.
        messageActionsViewModelDelegate.postAction = ::postAction
        htmlBodyViewModelDelegate.postAction = ::postAction
    }

    /**
     * Starts in the loading state with every event empty, so the screen shows progress until the
     * first result arrives.
     */
    override fun getDefaultState(): NewsItemState =
        NewsItemState(
            isLoading = true,
            isError = false,
            newsItem = null,
            attachmentNameToMimeTypeMap = emptyMap(),
            error = OneShot.empty(),
            toast = OneShot.empty(),
            showSnackbar = OneShot.empty(),
            askForStoragePermission = OneShot.empty(),
            navigateTo = OneShot.empty(),
            showAuthorContainer = false,
            showDuplicationInProgress = OneShot.empty(),
            isSeparateCommentsAndReactionsEnabled = false
        )

    override fun stateReducer(): (NewsItemState, Result) -> NewsItemState =
        { previousState, result ->
            when (result) {
                // A failure clears loading and raises the error flag; LoadingStarted resets
                // isError, so a retry hides the error view again.
                NewsItemResult.LoadingFailed -> previousState.copy(isError = true, isLoading = false)
                is MessageDetailResult.Error -> previousState.copy(error = OneShot(result.error))
                NewsItemResult.LoadingStarted -> previousState.copy(isLoading = true, isError = false)
                // Only clears loading and leaves isError as it was, so a failure that came earlier
                // stays visible.
                NewsItemResult.LoadingFinished -> previousState.copy(isLoading = false)
                is NewsItemResult.LoadingSucceed -> {
                    // Builds the full, non-compact tile for the viewer, passing the translation,
                    // feature toggles, network response and pronouns carried in the result.
                    val newsItem = uiMessageMapper.mapToNewsTileUiModel(
                        model = result.newsItem,
                        viewerEid = result.activeUserEid,
                        compact = false,
                        translation = result.translation,
                        featureToggleModel = result.featureToggle,
                        networkResponse = result.networkResponse,
                        pronouns = result.pronounsList
                    )
                    // Keeps only file attachments, keyed by name; if two files share a name, toMap
                    // keeps the last, e.g. "a.pdf" as application/pdf then text/plain yields
                    // text/plain.
                    val attachments =
                        result.newsItem.attachments.filterIsInstance<FileAttachmentModel>().map { it.name to it.mimeType }
                            .toMap()
                    // Apart from the fields set here, state such as isLoading is carried over
                    // unchanged.
                    previousState.copy(
                        newsItem = newsItem,
                        attachmentNameToMimeTypeMap = attachments,
                        // The author's own header (read and acknowledged counts) is for the author.
                        showAuthorContainer = result.newsItem.authorEid == result.activeUserEid,
                        isSeparateCommentsAndReactionsEnabled = result.featureToggle.separateCommentsAndReaction
                    )
                }
                is MessageDetailResult.Navigation -> previousState.copy(navigateTo = OneShot(result.navigateTo))
                is HtmlBodyResult.RequestStoragePermission, MessageDetailResult.RequestStoragePermission ->
                    previousState.copy(askForStoragePermission = OneShot(Unit))
                // Each report or block outcome replaces the pending snackbar with its matching
                // success text.
                MessageDetailResult.MessageReported -> previousState.copy(showSnackbar = OneShot(getReportMessageSuccessText()))
                MessageDetailResult.UserReported -> previousState.copy(showSnackbar = OneShot(getReportUserSuccessText()))
                MessageDetailResult.MessageBlocked -> previousState.copy(showSnackbar = OneShot(getBlockMessageSuccessText()))
                MessageDetailResult.UserBlocked -> previousState.copy(showSnackbar = OneShot(getBlockUserSuccessText()))
                is MessageDetailResult.PinFinished -> previousState.copy(toast = OneShot(getPinResultMessage(result.pinResult)))
                MessageDetailResult.MessageDuplicated -> previousState.copy(showDuplicationInProgress = OneShot(Unit))
                else -> {
                    // Unknown results are reported and otherwise ignored, giving back a copy equal
                    // to the previous state.
                    logger.report("Unhandled result: ${result::class.java.simpleName}")
                    previousState.copy()
                }
            }
        }

    /**
     * Runs the delegate's translate step first, then reloads the item with withTranslation set to
     * true.
     */
    override fun translate(networkEid: String, messageEid: String) {
        messageActionsViewModelDelegate.translate(networkEid, messageEid)
        // Reloads with the translation so the item is mapped with it.
        loadNewsItem(networkEid, messageEid, true)
    }

    /**
     * Loading also marks the item as read, as the action name says; withTranslation shows the
     * item translated.
     */
    fun loadNewsItem(networkEid: String, newsEid: String, withTranslation: Boolean = false) {
        postAction(NewsItemAction.LoadDataAndRead(networkEid, newsEid, withTranslation))
    }

    fun acknowledgeRead(networkEid: String, messageEid: String) {
        // Only posts the action; any outcome arrives later as a Result through stateReducer.
        postAction(NewsItemAction.AcknowledgeRead(networkEid, messageEid))
    }
}
