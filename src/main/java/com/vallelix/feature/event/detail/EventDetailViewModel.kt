/*
 * Drives the event detail screen: actions from loadEvent or from the three delegates are handled
 * by the base view model with the given interactor, and each Result is folded by stateReducer into
 * a new EventState. The class exposes the message-action, HTML-body and event-action delegate
 * interfaces by delegation. In init it hands each delegate this view model's postAction, so their
 * actions enter the same flow. One-time signals such as errors, snackbars and navigation are
 * carried as OneShot values.
 */
package com.vallelix.feature.event.detail

import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.ui.models.mappers.TimelineUiMessageMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.event.EventActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyResult
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsViewModelDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.events.EventItemResult
import com.vallelix.viewmodel.events.EventState
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.time.ZonedDateTime

@HiltViewModel
class EventDetailViewModel @Inject constructor(
    interactor: EventInteractor,
    private val uiMessageMapper: TimelineUiMessageMappers,
    private val logger: Logger,
    private val messageActionsViewModelDelegate: MessageActionsViewModelDelegate.Impl,
    private val htmlBodyViewModelDelegate: HtmlBodyViewModelDelegate.Impl,
    private val eventActionsViewModelDelegate: EventActionsViewModelDelegate.Impl,
    private val stringProvider: StringProvider
) : CoViewModel<Action, Result, EventState>(interactor),
    MessageActionsViewModelDelegate by messageActionsViewModelDelegate,
    HtmlBodyViewModelDelegate by htmlBodyViewModelDelegate,
    EventActionsViewModelDelegate by eventActionsViewModelDelegate {

    /**
     * During construction, the delegates are wired so that actions they raise are posted here; two
     * take postAction as a property and one through a setter.
     */
    init {
        messageActionsViewModelDelegate.postAction = ::postAction
        htmlBodyViewModelDelegate.postAction = ::postAction
        eventActionsViewModelDelegate.setPostAction(::postAction)
    }

    /**
     * The screen starts loading with no event and every OneShot empty, and stays loading until a
     * result clears isLoading.
     */
    override fun getDefaultState(): EventState =
        EventState(
            isLoading = true,
            isError = false,
            event = null,
            attachmentNameToMimeTypeMap = mapOf(),
            error = OneShot.empty(),
            toast = OneShot.empty(),
            showSnackbar = OneShot.empty(),
            askForStoragePermission = OneShot.empty(),
            navigateTo = OneShot.empty()
        )

    /**
     * Each branch copies the previous state and changes only the fields that result affects, so a
     * loaded event carries over untouched.
     */
    override fun stateReducer(): (EventState, Result) -> EventState = { state, result ->
        when (result) {
            is EventItemResult.LoadingFailed -> state.copy(isLoading = false, isError = true)
            is MessageDetailResult.Error -> state.copy(
                error = OneShot(result.error)
            )
            // A new load resets isError left by an earlier LoadingFailed.
            EventItemResult.LoadingStarted -> state.copy(isLoading = true, isError = false)
            // Only isLoading changes; isError and the event keep their values.
            EventItemResult.LoadingFinished -> state.copy(isLoading = false)
            is EventItemResult.LoadingSucceed -> {
                // The mapper gets the time at which this result is reduced, not the time the data
                // was fetched.
                val eventModel = with(result) {
                    uiMessageMapper.mapToEventTileUiModel(
                        event,
                        translation = translation,
                        now = ZonedDateTime.now(),
                        compact = false,
                        featureToggleModel = featureToggle,
                        networkResponse = networkResponse,
                        pronouns = pronounsList
                    )
                }
                // Only file attachments go into the map. When names repeat, toMap keeps the last:
                // "a.pdf" as application/pdf then as text/plain gives a.pdf to text/plain.
                state.copy(
                    event = eventModel,
                    attachmentNameToMimeTypeMap = result.event.attachments
                        .filterIsInstance<FileAttachmentModel>()
                        .map { it.name to it.mimeType }.toMap()
                )
            }
            is MessageDetailResult.Navigation -> state.copy(
                navigateTo = OneShot(result.navigateTo)
            )
            is HtmlBodyResult.RequestStoragePermission -> state.copy(
                askForStoragePermission = OneShot(Unit)
            )
            // Each of the four report and block results replaces showSnackbar with its own success
            // text.
            MessageDetailResult.MessageReported -> state.copy(
                showSnackbar = OneShot(getReportMessageSuccessText())
            )
            MessageDetailResult.UserReported -> state.copy(
                showSnackbar = OneShot(getReportUserSuccessText())
            )
            MessageDetailResult.MessageBlocked -> state.copy(
                showSnackbar = OneShot(getBlockMessageSuccessText())
            )
            MessageDetailResult.UserBlocked -> state.copy(
                showSnackbar = OneShot(getBlockUserSuccessText())
            )
            else -> {
                // A result with no branch is logged by class name, and the state is left
                // unchanged.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state.copy()
            }
        }
    }

    /**
     * The newsEid argument is passed as the action's messageEid.
     */
    fun loadEvent(networkEid: String, newsEid: String, audienceSize: Int, withTranslation: Boolean = false) {
        postAction(EventItemAction.LoadData(networkEid, newsEid, audienceSize, withTranslation))
    }
}
