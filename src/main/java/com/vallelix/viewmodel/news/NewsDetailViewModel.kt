package com.vallelix.viewmodel.news

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler

class NewsDetailViewModel(
    interactor: NewsInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler computationScheduler: Scheduler,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val stringProvider: StringProvider
) :
    RxViewModel<Action, Result, NewsItemState>(interactor, uiScheduler, computationScheduler),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate {

    init {
        // Both delegates must post through this view model's action stream so their results reach
        // stateReducer. Until this runs, the delegates have nowhere to send actions.
        messageActionsViewModelDelegate.setPostAction(::postAction)
        htmlBodyViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * Starts in loading with no item, so the screen shows progress before the first load result
     * arrives.
     */
    override fun getDefaultState(): NewsItemState =
        NewsItemState(
            isLoading = true,
            isError = false,
            newsItem = null,
            fileIdsWithMimeType = emptyMap(),
            errorOneShot = OneShot.empty(),
            fileDownloadStarted = OneShot.empty(),
            reportSuccessMessage = OneShot.empty(),
            requestStoragePermission = OneShot.empty(),
            navigateTo = OneShot.empty(),
            isPublished = false
        )

    override fun stateReducer(): (NewsItemState, Result) -> NewsItemState =
        { previousState, result ->
            when (result) {
                is NewsItemResult.LoadingFailed -> previousState.copy(isError = true, isLoading = false)
                is MessageDetailResult.Error -> previousState.copy(errorOneShot = OneShot(result.error))
                // Clears a previous error so a retry shows loading rather than the stale failure.
                NewsItemResult.LoadingStarted -> previousState.copy(isLoading = true, isError = false)
                // Only turns loading off. An error set by LoadingFailed is left as it is.
                NewsItemResult.LoadingFinished -> previousState.copy(isLoading = false)
                is NewsItemResult.LoadingSucceed -> {
                    // Content always starts collapsed on each successful load, so a reload resets
                    // any expansion the mapper would otherwise carry.
                    val newsItem = uiMessageMapper.mapToNewsTileUiModel(
                        news = result.newsItem,
                        translation = result.translation,
                        isContentExpanded = false,
                        enableEmoticons = result.featureToggle
                    )

                    // Keyed by attachment name, so two file attachments with the same name
                    // collapse to one entry and the last one's MIME type wins. Non-file
                    // attachments are dropped.
                    val attachments =
                        result.newsItem.attachments.filterIsInstance<FileAttachmentModel>().map { it.name to it.mimeType }
                            .toMap()

                    previousState.copy(
                        newsItem = newsItem,
                        fileIdsWithMimeType = attachments,
                        isPublished = (result.newsItem.status == HasStatusModel.Status.PUBLISHED)
                    )
                }
                is MessageDetailResult.Navigation ->
                    previousState.copy(navigateTo = OneShot(result.navigateTo))
                is HtmlBodyResult.RequestStoragePermission ->
                    previousState.copy(requestStoragePermission = OneShot(Unit))
                is HtmlBodyResult.FileDownloadStarted ->
                    previousState.copy(fileDownloadStarted = OneShot(stringProvider.getFileDownloadStartedMessage()))
                MessageDetailResult.MessageReported ->
                    previousState.copy(reportSuccessMessage = OneShot(getReportSuccessMessage()))
                else -> {
                    // Unknown results are reported and leave the state unchanged, so a new result
                    // type added to a delegate shows up in logs rather than crashing.
                    logger.report("Unhandled result: ${result::class.java.simpleName}")
                    previousState.copy()
                }
            }
        }

    override fun translate(networkEid: String, messageEid: String) {
        messageActionsViewModelDelegate.translate(networkEid, messageEid)
        // Forces a refresh after requesting the translation so the reloaded item is mapped with
        // the new translation instead of a cached copy.
        loadNewsItem(networkEid, messageEid, true)
    }

    /**
     * Loading also marks the item as read, as the action name says. Without a forced refresh,
     * earlier data may be reused.
     */
    fun loadNewsItem(networkEid: String, newsEid: String, isForceRefresh: Boolean = false) {
        postAction(NewsItemAction.LoadDataAndRead(networkEid, newsEid, isForceRefresh))
    }

    fun acknowledgeRead(networkEid: String, messageEid: String) {
        postAction(NewsItemAction.AcknowledgeRead(networkEid, messageEid))
    }
}
