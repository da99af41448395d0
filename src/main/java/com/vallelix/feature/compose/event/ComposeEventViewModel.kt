/*
 * Drives the event composer screen. Public methods turn UI calls into actions tagged with the
 * current eventEid and networkEid and send them through postAction. stateReducer folds each
 * returned Result into an immutable ComposeEventState. Header-image work is handed to
 * ComposeHeaderImageViewModelDelegate.Imp, whose postAction hook is wired back into this view
 * model, and the reducer tracks the capture and crop temp files, deleting replaced ones in the
 * background. eventEid starts as a random placeholder, and init must run first because networkEid
 * is lateinit and the placeholder prefix decides whether sending creates or edits.
 */
package com.vallelix.feature.compose.event

import androidx.lifecycle.viewModelScope
import com.vallelix.controller.adapter.delegates.renderers.events.EventDateTimeRenderer
import com.vallelix.feature.header.CoverImage
import com.vallelix.feature.header.Events
import com.vallelix.feature.header.HeaderImageResults
import com.vallelix.feature.header.ShowCoverImageMenu
import com.vallelix.util.Logger
import com.vallelix.util.deleteSafely
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.delegates.composer.ComposeHeaderImageViewModelDelegate
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.time.LocalDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ComposeEventViewModel @Inject constructor(
    interactor: ComposeEventInteractor,
    private val logger: Logger,
    private val composerHeaderViewModelDelegate: ComposeHeaderImageViewModelDelegate.Imp
) : CoViewModel<Action, Result, ComposeEventState>(interactor), ComposeHeaderImageViewModelDelegate by composerHeaderViewModelDelegate {

    /**
     * A random UUID suffix makes each instance's placeholder eid unique in practice.
     */
    private val randomNumber = UUID.randomUUID().toString()
    // Placeholder eid with a known prefix, used until the event exists on the server
    var eventEid = "COMPOSING_EVENT_EID$randomNumber"
    /**
     * Only init assigns this, so reading it earlier (initRecipient, loadDefaultRecipient,
     * selectRecipient, onSendClicked) throws UninitializedPropertyAccessException.
     */
    lateinit var networkEid: String

    init {
        // Actions the delegate emits go into this view model's pipeline, so their
        // HeaderImageResults come back through stateReducer below.
        composerHeaderViewModelDelegate.postAction = { postAction(it) }
    }

    /**
     * Every OneShot starts empty so nothing fires on first render; isUploadHeaderImageInProgress
     * and isEditing are omitted and take the state class's defaults.
     */
    override fun getDefaultState() = ComposeEventState(
        showCoverImageMenu = OneShot.empty(),
        events = OneShot.empty(),
        dateTimePickerIntent = OneShot.empty(),
        lastCapturedCoverImageEmptyFile = null,
        lastCapturedCoverImageFile = null,
        lastCroppedCoverImageFile = null,
        cropAbleImage = OneShot.empty(),
        coverImage = null,
        eventModel = null,
        headerBackgroundEid = OneShot.empty(),
        selectRecipient = OneShot.empty(),
        isRecipientGroupsLoaded = false,
        status = null,
        error = OneShot.empty()
    )

    /**
     * Apart from the file deletions on capture and crop completion, each branch only derives a new
     * state with copy and never mutates prevState.
     */
    override fun stateReducer(): (ComposeEventState, Result) -> ComposeEventState = { prevState, result ->
        when (result) {
            is ComposeEventResult.InitRecipientSucceed -> prevState.copy(
                isRecipientGroupsLoaded = true
            )
            is ComposeEventResult.InitRecipientFailed -> prevState.copy(
                isRecipientGroupsLoaded = false
            )
            is HeaderImageResults.ShowHeaderImageMenu -> prevState.copy(
                showCoverImageMenu = OneShot(ShowCoverImageMenu(prevState.coverImage != null))
            )
            HeaderImageResults.OpenSelectImageAttachment -> prevState.copy(
                events = OneShot(Events.SELECT_HEADER_IMAGE)
            )
            HeaderImageResults.OpenCaptureImageAttachment -> prevState.copy(
                events = OneShot(Events.CAPTURE_HEADER_IMAGE)
            )
            is HeaderImageResults.HeaderImageCaptureStarted -> prevState.copy(
                lastCapturedCoverImageEmptyFile = result.file
            )
            // Capture happens in two steps: HeaderImageCaptureStarted stores the empty target
            // file, then this promotes it to lastCapturedCoverImageFile and offers its URI to the
            // cropper.
            HeaderImageResults.ImageCaptureDone -> {
                // The previous capture is deleted before its reference is overwritten, so repeated
                // captures do not leave orphaned files.
                prevState.lastCapturedCoverImageFile.deleteFile()
                val file = prevState.lastCapturedCoverImageEmptyFile
                prevState.copy(
                    lastCapturedCoverImageFile = file,
                    cropAbleImage = OneShot(CoverImage(file?.toURI().toString())),
                    lastCapturedCoverImageEmptyFile = null
                )
            }
            is HeaderImageResults.OpenImageCropper -> {
                val imageUri = result.uri
                prevState.copy(
                    cropAbleImage = OneShot(CoverImage(imageUri))
                )
            }
            is HeaderImageResults.DeleteHeaderImage -> {
                // This clears only the references, so no file is deleted in this branch.
                prevState.copy(
                    lastCapturedCoverImageEmptyFile = null,
                    lastCapturedCoverImageFile = null,
                    lastCroppedCoverImageFile = null,
                    cropAbleImage = OneShot.empty(),
                    coverImage = null
                )
            }
            is HeaderImageResults.OnImageCropDone -> {
                // The new crop replaces both the earlier capture and the earlier crop, so both
                // files are removed and only result.uri is kept as lastCroppedCoverImageFile.
                prevState.lastCapturedCoverImageFile.deleteFile()
                prevState.lastCroppedCoverImageFile.deleteFile()
                prevState.copy(
                    coverImage = CoverImage(result.uri),
                    lastCroppedCoverImageFile = File(result.uri)
                )
            }
            HeaderImageResults.UploadHeaderImageInProgress -> {
                prevState.copy(
                    isUploadHeaderImageInProgress = true
                )
            }
            is HeaderImageResults.UploadHeaderImageDone -> {
                // Completion and error both reset the in-progress flag, so the indicator cannot
                // stay stuck after a failed upload.
                prevState.copy(
                    isUploadHeaderImageInProgress = false,
                    headerBackgroundEid = OneShot(result.eid)
                )
            }
            is HeaderImageResults.UploadHeaderImageError -> {
                prevState.copy(
                    isUploadHeaderImageInProgress = false,
                    error = OneShot(result.error)
                )
            }


            is ComposeEventResult.LoadEventSucceed -> {
                prevState.copy(
                    eventModel = result.composeEvent
                )
            }
            is ComposeEventResult.OpenDateTimePicker -> {
                prevState.copy(
                    dateTimePickerIntent = OneShot(result.eventDateTimeType)
                )
            }
            is ComposeEventResult.OnUpdateStatus -> {
                prevState.copy(
                    status = result.status
                )
            }
            is ComposeEventResult.EventCreated, is ComposeEventResult.EventEdited -> {
                // Create and edit end in the same SENDING_SUCCEED status, so the screen reacts to
                // either in the same way.
                prevState.copy(
                    status = ComposeEventState.Status.SENDING_SUCCEED
                )
            }
            is ComposeEventResult.Error -> {
                prevState.copy(
                    error = OneShot(result.error)
                )
            }
            is ComposeEventResult.InitEventDone -> {
                prevState.copy(
                    isEditing = result.isEditingEvent
                )
            }
            else -> {
                // An unmatched result is reported and returns an unchanged copy instead of
                // throwing.
                logger.report("Unhandled result: ${result.javaClass.simpleName}")
                prevState.copy()
            }
        }
    }

    /**
     * This is true while the placeholder is still in place, and false once init has supplied a
     * real eid.
     */
    fun isComposingNewEvent() = eventEid.startsWith("COMPOSING_EVENT_EID")

    /**
     * The delete runs in a viewModelScope coroutine so the reducer does not block on disk I/O; if
     * the scope is already cancelled, the launch never runs.
     */
    private fun File?.deleteFile() {
        viewModelScope.launch {
            this@deleteFile?.deleteSafely()
        }
    }

    /**
     * A null eventEid keeps the placeholder. For example, init("n1", null) posts
     * InitEvent(placeholder, editingEvent = false), while init("n1", "e5") posts InitEvent("e5",
     * editingEvent = true). SubscribeToEvent is always posted before InitEvent.
     */
    fun init(networkEid: String, eventEid: String?) {
        this.networkEid = networkEid
        this.eventEid = eventEid ?: this.eventEid
        postAction(ComposeEventActions.SubscribeToEvent(this.eventEid))
        postAction(ComposeEventActions.InitEvent(this.eventEid, editingEvent = !isComposingNewEvent()))
    }

    fun initRecipient() {
        postAction(ComposeEventActions.InitRecipient(networkEid))
    }

    fun loadDefaultRecipient() {
        postAction(ComposeEventActions.LoadDefaultRecipient(eventEid, networkEid))
    }

    fun removeRecipient() {
        postAction(ComposeEventActions.RemoveRecipient(eventEid))
    }

    fun selectRecipient(recipientEid: String) {
        postAction(ComposeEventActions.LoadRecipient(eventEid, networkEid, recipientEid))
    }

    fun getUserRecipient(recipients: List<String>? = null) {
        postAction(ComposeEventActions.LoadUser(eventEid, recipients))
    }

    private fun createEvent() {
        postAction(ComposeEventActions.CreateEvent(networkEid, eventEid))
    }

    private fun editEvent() {
        postAction(ComposeEventActions.EditEvent(networkEid, eventEid))
    }

    /**
     * The placeholder prefix picks between create and edit, so calling this before init with a
     * real eid creates a new event.
     */
    fun onSendClicked() {
        if (isComposingNewEvent()) createEvent() else editEvent()
    }

    fun openDatePicker(eventDateTimeType: EventDateTimeRenderer.EventDateTimeType) {
        postAction(ComposeEventActions.OpenDateTimePicker(eventDateTimeType))
    }

    fun onDateTimeSelected(date: LocalDateTime, eventDateTimeType: EventDateTimeRenderer.EventDateTimeType) {
        postAction(ComposeEventActions.DateTimeSelected(eventEid, date, eventDateTimeType))
    }

    fun setAllDay(isEventAllDay: Boolean) {
        postAction(ComposeEventActions.AllDayChanged(eventEid, isEventAllDay))
    }

    fun saveEventTitle(title: String) {
        postAction(ComposeEventActions.SaveTitle(eventEid, title))
    }

    fun saveEventLocation(location: String?) {
        postAction(ComposeEventActions.SaveLocation(eventEid, location))
    }

    fun saveEventBody(body: String?) {
        postAction(ComposeEventActions.SaveBody(eventEid, body))
    }

    fun updateCanCreateEventStatus(status: ComposeEventState.Status) {
        postAction(ComposeEventActions.UpdateStatus(status))
    }

    /**
     * Null is passed through unchanged, for example when no header background is set.
     */
    fun saveHeaderBackgroundEid(headerBackgroundEid: String?) {
        postAction(ComposeEventActions.SaveHeaderBackground(eventEid, headerBackgroundEid))
    }
}
