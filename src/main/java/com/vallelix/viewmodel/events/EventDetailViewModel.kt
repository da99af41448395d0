/*
 * Drives an event detail screen on top of RxViewModel: actions go in through postAction and come
 * back as Results, which stateReducer folds into a single EventState. Three delegates supply their
 * interfaces to this class through Kotlin delegation, and they share this view model's action
 * stream. A load moves isLoading and isError through LoadingStarted, LoadingFailed or
 * LoadingSucceed, and LoadingFinished. Navigation, errors, toasts, snackbars and permission
 * prompts are held as OneShot fields rather than lasting flags.
 */
package com.vallelix.viewmodel.events

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler
import org.threeten.bp.ZonedDateTime

class EventDetailViewModel(
    interactor: EventInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    @UiScheduler uiScheduler: Scheduler,
    @ComputationScheduler computationScheduler: Scheduler,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val eventActionsViewModelDelegate: EventActionsViewModelDelegate.Impl,
    private val stringProvider: StringProvider
) : RxViewModel<Action, Result, EventState>(interactor, uiScheduler, computationScheduler),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate,
    EventActionsViewModelDelegate by eventActionsViewModelDelegate {

    /**
     * Each delegate gets this class's postAction, so actions they raise join the same pipeline as
     * loadEvent and their Results reach stateReducer.
     */
    init {
        messageActionsViewModelDelegate.setPostAction(::postAction)
        htmlBodyViewModelDelegate.setPostAction(::postAction)
        eventActionsViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * The state starts with isLoading true, so the screen shows loading before any Result arrives,
     * and every OneShot starts empty.
     */
    override fun getDefaultState(): EventState {
        return EventState(
            isLoading = true,
            isError = false,
            event = null,
            attachmentNameToMimeTypeMap = emptyMap(),
            error = OneShot.empty(),
            toast = OneShot.empty(),
            askForStoragePermission = OneShot.empty(),
            showSnackbar = OneShot.empty(),
            navigateTo = OneShot.empty()
        )
    }

    /**
     * On LoadingSucceed the event is mapped with the current time as lastPinnedUpdateTimestamp.
     * Only FileAttachmentModel attachments enter the name-to-MIME map, and toMap keeps the last
     * pair for a repeated name, so two "a.pdf" entries with application/pdf then text/plain map to
     * text/plain.
     */
    override fun stateReducer(): (EventState, Result) -> EventState = { prevState, result ->
        when (result) {
            is EventItemResult.LoadingFailed -> prevState.copy(isError = true, isLoading = false)
            is MessageDetailResult.Error -> prevState.copy(error = OneShot(result.error))
            // Clearing isError here means a retry after LoadingFailed hides the error as loading
            // restarts.
            EventItemResult.LoadingStarted -> prevState.copy(isLoading = true, isError = false)
            // Only isLoading changes here, so an error set by LoadingFailed stays set.
            EventItemResult.LoadingFinished -> prevState.copy(isLoading = false)
            is EventItemResult.LoadingSucceed -> prevState.copy(
                event = uiMessageMapper.mapToEventTileUiModel(
                    event = result.event,
                    lastPinnedUpdateTimestamp = ZonedDateTime.now(),
                    canBuffer = false,
                    featureToggle = result.featureToggle
                ),
                attachmentNameToMimeTypeMap = result.event.attachments.filterIsInstance<FileAttachmentModel>().map { it.name to it.mimeType }.toMap()
            )
            is MessageDetailResult.Navigation -> prevState.copy(navigateTo = OneShot(result.navigateTo))
            is HtmlBodyResult.RequestStoragePermission -> prevState.copy(askForStoragePermission = OneShot(Unit))
            is HtmlBodyResult.FileDownloadStarted -> prevState.copy(toast = OneShot(stringProvider.fileDownloadStartedMessage))
            // Reporting and download start both go to showSnackbar, while the
            // HtmlBodyResult download start goes to toast, so the two sources surface
            // differently.
            MessageDetailResult.MessageReported -> prevState.copy(showSnackbar = OneShot(reportSuccessMessage))
            MessageDetailResult.FileDownloadStarted -> prevState.copy(showSnackbar = OneShot(stringProvider.fileDownloadStartedMessage))
            // Both sources of a permission request set the same OneShot(Unit), so the screen
            // cannot tell them apart.
            MessageDetailResult.RequestStoragePermission -> prevState.copy(askForStoragePermission = OneShot(Unit))
            else -> {
                // Unknown Results are reported to the logger instead of failing, so a new Result
                // type with no branch still leaves the screen working.
                logger.report("Unhandled result: ${result.javaClass.simpleName}")
                // The state is copied unchanged.
                prevState.copy()
            }
        }
    }

    /**
     * The three ids are wrapped in one LoadData action, and the call returns whatever postAction
     * returns.
     */
    fun loadEvent(
        networkEid: String,
        newsEid: String,
        index: Int
    ) = postAction(EventItemAction.LoadData(networkEid, newsEid, index))
}
