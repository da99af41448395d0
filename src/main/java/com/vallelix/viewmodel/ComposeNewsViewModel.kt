/*
 * Drives a screen for composing and publishing a news message: it collects title, body, recipient,
 * attachments and an optional cover image, then creates the message. The view observes one
 * LiveData of screen states and one LiveData of one-shot events. All send-button decisions funnel
 * through updateSendingEnabled, which reads recipient, text, upload list and in-progress flag.
 * initialize must run first because it sets networkEid and starts the upload streams keyed by
 * tempMessageEid. Sending creates the message, waits briefly, fetches it back and then asks the
 * view to close.
 */
package com.vallelix.viewmodel

import android.annotation.SuppressLint
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.vallelix.controller.recipient.RecipientsHelper
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.MessageRecipientRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.storage.repository.CacheOptions
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.message.MessageRepository
import com.vallelix.ui.event.Event
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.fragments.options.AttachmentOption
import com.vallelix.ui.models.mappers.AttachmentUiMappers
import com.vallelix.ui.state.composenews.ComposeNewsUiEvent
import com.vallelix.ui.state.composenews.ComposeNewsUiState
import com.vallelix.usecase.GetNewsDetailUseCase
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.usecase.UploadNewsCoverUseCase
import com.vallelix.usecase.uploader.CancelUploadUseCase
import com.vallelix.usecase.uploader.StartUploadUseCase
import com.vallelix.usecase.uploader.UploadRepository
import com.vallelix.util.FileUtils
import com.vallelix.util.Logger
import com.vallelix.util.NetworkUtils
import com.vallelix.util.deleteSafely
import com.vallelix.viewmodel.compose.ComposeAttachmentUiModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.Serializable

/**
 * Holds the compose screen's mutable form data in plain fields and pushes derived states and
 * events to the view; most handlers run on the main thread because they write LiveData values
 * directly.
 */
@SuppressLint("CheckResult")
class ComposeNewsViewModel(
    private val messageRepository: MessageRepository,
    private val getNewsDetailUseCase: GetNewsDetailUseCase,
    private val networkUtils: NetworkUtils,
    private val uploadNewsCoverUseCase: UploadNewsCoverUseCase,
    private var fileUtils: FileUtils,
    private val startUploadUseCase: StartUploadUseCase,
    private val cancelUploadUseCase: CancelUploadUseCase,
    private val uploadRepository: UploadRepository,
    private val attachmentUiMappers: AttachmentUiMappers,
    private val loadRecipientUseCase: LoadRecipientUseCase,
    private val recipientsHelper: RecipientsHelper,
    @UiScheduler
    uiScheduler: Scheduler,
    featureToggleRepository: FeatureToggleRepository,
    private val logger: Logger
) : ViewModel(),
    ViewModelUiState<ComposeNewsUiState>, ViewModelUiEvents<ComposeNewsUiEvent> {

    /**
     * Carries the current screen state; the recipient states, cover preview and Acknowledgeable
     * toggle state all overwrite each other here.
     */
    private val uiState = MutableLiveData<ComposeNewsUiState>()
    override fun observeUiState(owner: LifecycleOwner, observer: Observer<ComposeNewsUiState>) =
        uiState.observe(owner, observer)

    /**
     * Carries events wrapped in Event so each is meant to be consumed once by an EventObserver.
     */
    private val uiEventState = MutableLiveData<Event<ComposeNewsUiEvent>>()
    override fun observeEvents(owner: LifecycleOwner, observer: EventObserver<ComposeNewsUiEvent>) =
        uiEventState.observe(owner, observer)

    /**
     * Computed once on first access, so every upload started from this screen and the upload
     * stream share one key, e.g. "new_" followed by the current epoch millis.
     */
    private val tempMessageEid: String by lazy {
        "new_${System.currentTimeMillis()}"
    }

    private lateinit var networkEid: String
    private var recipient: RecipientModel? = null
    /**
     * Last value pushed as SendButtonEnabled; onSendClicked trusts it instead of recomputing.
     */
    private var isSendingMessageEnabled: Boolean = false
    private var isSendingInProgress: Boolean = false
    /**
     * Latest upload list for tempMessageEid, replaced on each emission in observeUploads.
     */
    private var uploads: List<UploadModel> = emptyList()
    private var headerBackgroundEid: String? = null
    private var lastCapturedCoverImageFile: File? = null
    /**
     * File handed to the camera before capture; it becomes lastCapturedCoverImageFile only after
     * onCoverImageCaptured.
     */
    private var lastCapturedCoverImageEmptyFile: File? = null
    private var lastCroppedCoverImageFile: File? = null
    private val uploadsDisposables = CompositeDisposable()

    private var titleText: String = ""
    private var bodyText: String = ""
    private var isCommentable: Boolean = false
    private var isAcknowledgeable: Boolean = false

    /**
     * Subscribed at construction, so each toggle emission replaces the current UI state with
     * Acknowledgeable.
     */
    private val featureToggleDisposable = featureToggleRepository.observeCombinedToggles()
        .observeOn(uiScheduler)
        .subscribe { uiState.value = ComposeNewsUiState.Acknowledgeable(it.acknowledgeableNews) }

    /**
     * Stops both streams before deleting any temporary cover files this screen still points to.
     */
    override fun onCleared() {
        featureToggleDisposable.dispose()
        uploadsDisposables.dispose()
        super.onCleared()
        lastCapturedCoverImageEmptyFile?.let { deleteSafely(it) }
        lastCapturedCoverImageFile?.let { deleteSafely(it) }
        lastCroppedCoverImageFile?.let { deleteSafely(it) }
    }

    /**
     * Must be called before any method that reads networkEid; it shows RecipientNotAvailable until
     * the recipient lookup finishes.
     */
    fun initialize(networkEid: String, recipientEid: String, isRecipientRemovable: Boolean) {
        this.networkEid = networkEid
        uiState.value = ComposeNewsUiState.RecipientNotAvailable
        // The map only stores the recipient as a side effect; the later callbacks read the field
        // rather than the mapped value.
        loadRecipientUseCase.execute(networkEid, recipientEid, MessageModel.Type.NEWS).map {
            recipient = RecipientModel(it.eid, it.type, it.name, it.parent?.name, isRecipientRemovable)
        }.observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                updateSendingEnabled()
                uiState.value = getRecipientNameState(recipient?.parentName, recipient?.name)
            }.onErrorReturn {
                // A failed lookup leaves no recipient, which keeps sending disabled.
                recipient = null
                updateSendingEnabled()
                uiState.value = ComposeNewsUiState.RecipientNotAvailable
            }.subscribe()

        // Upload observation starts here rather than at construction.
        observeUploads()
    }

    /**
     * Two pipelines share one upstream through share(), so the repository is observed once;
     * clearing first prevents duplicate subscriptions if this runs again.
     */
    private fun observeUploads() {
        val uploads = uploadRepository.observeUploadByMessageId(tempMessageEid).share()
        uploadsDisposables.clear()

        // Splits the mapped uploads into images, the first video only, and files.
        uploadsDisposables.add(uploads
            .subscribeOn(Schedulers.io())
            .doOnNext { this.uploads = it }
            .map { attachmentUiMappers.uploads(it) }
            .map { uploads ->
                Triple(
                    uploads.filter { it.type == ComposeAttachmentUiModel.AttachmentType.IMAGE },
                    uploads.firstOrNull { it.type == ComposeAttachmentUiModel.AttachmentType.VIDEO },
                    uploads.filter { it.type == ComposeAttachmentUiModel.AttachmentType.FILE }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (images, videos, files) ->
                // The uploads changed, so the send button state is evaluated again
                // before ComposeNewsUiEvent.UploadsUpdated is emitted.
                trySetSendingEnabled(true)

                uiEventState.value = Event(ComposeNewsUiEvent.UploadsUpdated(images, videos, files))
            })

        // Flattens each emitted list into single uploads, keeps the failed ones, and cancels each
        // distinct failed upload once, emitting one UploadError per cancellation.
        uploadsDisposables.add(uploads
            .subscribeOn(Schedulers.io())
            .switchMap { Observable.fromIterable(it) }
            .filter { it.state is UploadModel.State.Failed }
            .distinct()
            .flatMapSingle { cancelUploadUseCase.execute(it.id).toSingleDefault(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { uiEventState.value = Event(ComposeNewsUiEvent.UploadError) })
    }

    /**
     * Re-emits the stored button state because the menu may be created after the last
     * SendButtonEnabled event was sent.
     */
    fun onOptionsMenuCreated() {
        uiEventState.value = Event(ComposeNewsUiEvent.SendButtonEnabled(isSendingMessageEnabled))
    }

    /**
     * Forces the button off without recomputing, since a missing recipient always disables
     * sending.
     */
    fun onRemoveRecipientClicked() {
        recipient = null
        setSendingEnabled(false)
        uiState.value = ComposeNewsUiState.RecipientRemoved
    }

    fun onSelectRecipientClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenRecipientsList)
    }

    /**
     * The video option is disabled once any upload has type "video", so at most one video is
     * offered.
     */
    fun onAttachmentsButtonClicked() {
        val options = mutableSetOf<AttachmentOption>()
        options.add(AttachmentOption.ImageCamera)
        options.add(AttachmentOption.ImageGallery)
        val videoButtonEnabled =
            !uploads.any { it.uploadType == "video" }
        options.add(AttachmentOption.VideoGallery(videoButtonEnabled))
        options.add(AttachmentOption.Attachment)

        uiEventState.value = Event(ComposeNewsUiEvent.ShowAttachmentsMenu(options))
    }

    fun onCoverImageButtonClicked() {
        // The flag tells the menu whether a cropped cover exists, i.e. whether deletion can be
        // offered.
        uiEventState.value = Event(ComposeNewsUiEvent.ShowCoverImageMenu(lastCroppedCoverImageFile != null))
    }

    fun onCaptureImageAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenCaptureImageAttachmentScreen)
    }

    fun onSelectVideoAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenSelectVideoAttachmentScreen)
    }

    fun onSelectImageAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenSelectImageAttachmentScreen)
    }

    fun onAddAttachmentClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenAddAttachmentScreen)
    }

    fun onCaptureCoverImageClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenCaptureCoverImageScreen)
    }

    fun onSelectCoverImageClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenSelectCoverImageScreen)
    }

    fun onDeleteCoverImageClicked() {
        uiEventState.value = Event(ComposeNewsUiEvent.ShowDeleteCoverImageDialog)
    }

    /**
     * Dropping headerBackgroundEid keeps the uploaded cover out of the next send request.
     */
    fun onDeleteCoverImageConfirmed() {
        headerBackgroundEid = null
        lastCroppedCoverImageFile?.let { deleteSafely(it) }
        lastCroppedCoverImageFile = null
        uiState.value = ComposeNewsUiState.ShowCoverImage(null)
    }

    fun onCoverImageCaptureStarted(imageFile: File?) {
        lastCapturedCoverImageEmptyFile = imageFile
    }

    /**
     * Deletes the previous capture before promoting the newly written file, then opens the cropper
     * with its file URI.
     */
    fun onCoverImageCaptured() {
        lastCapturedCoverImageFile?.let { deleteSafely(it) }
        lastCapturedCoverImageFile = lastCapturedCoverImageEmptyFile
        lastCapturedCoverImageEmptyFile = null
        uiEventState.value = Event(
            ComposeNewsUiEvent.OpenImageCropper(
                lastCapturedCoverImageFile?.toURI().toString()
            )
        )
    }

    fun onCoverImageSelected(imagePath: String) {
        uiEventState.value = Event(ComposeNewsUiEvent.OpenImageCropper(imagePath))
    }

    /**
     * If the attachment cannot be created, the IllegalArgumentException branch only reports an
     * error and leaves the previous cover files and state untouched.
     */
    fun onCoverImageCropped(imagePath: String) {
        try {
            val uploadCoverModel: LocalAttachment = fileUtils.createLocalImageAttachment(imagePath)
            // The raw capture and any earlier crop are deleted; only the new crop is kept so the
            // cover menu can offer deletion.
            lastCapturedCoverImageFile?.let { deleteSafely(it) }
            lastCroppedCoverImageFile?.let { deleteSafely(it) }
            lastCroppedCoverImageFile = File(imagePath)
            uploadCoverImage(uploadCoverModel)
            uiState.value = ComposeNewsUiState.ShowCoverImage(imagePath)
        } catch (ex: IllegalArgumentException) {
            uiEventState.value = Event(ComposeNewsUiEvent.ReadingImageFileError)
        }
    }

    fun onRecipientSelected(recipient: RecipientModel) {
        this.recipient = recipient
        updateSendingEnabled()
        uiState.value = getRecipientNameState(recipient.parentName, recipient.name)
    }

    /**
     * Only ApiError instances other than NO_CONNECTION are reported; any other Serializable,
     * including null, just yields RecipientError.
     */
    fun onRecipientSelectedWithException(exception: Serializable?) {
        if ((exception as? ApiError)?.code == ApiError.Code.NO_CONNECTION) {
            uiEventState.value = Event(ComposeNewsUiEvent.NoConnectionErrorForRecipients)
        } else {
            (exception as? ApiError)?.let {
                logger.report(throwable = it)
            }
            uiEventState.value = Event(ComposeNewsUiEvent.RecipientError)
        }
    }

    fun onRetryRecipientsClicked() {
        // Reloads recipient groups with empty callbacks and reopens the list without waiting for
        // the reload.
        recipientsHelper.loadRecipientGroups(networkEid, MessageModel.Type.NEWS, {}, {})
        uiEventState.value = Event(ComposeNewsUiEvent.OpenRecipientsList)
    }

    fun onRetrySendingMessageClicked() {
        onSendClicked()
    }

    /**
     * Picks a state from the names, e.g. name "Staff", parent "School" gives RecipientWithParent;
     * name "Staff", parent null gives Recipient; null name gives RecipientEmpty.
     */
    private fun getRecipientNameState(
        parentName: String?,
        recipientName: String?,
        isLoading: Boolean = false
    ) =
        when {
            !recipientName.isNullOrBlank() && !parentName.isNullOrEmpty() ->
                ComposeNewsUiState.RecipientWithParent(
                    recipientName,
                    parentName,
                    isLoading
                )
            !recipientName.isNullOrEmpty() ->
                ComposeNewsUiState.Recipient(recipientName, isLoading)
            else -> ComposeNewsUiState.RecipientEmpty(isLoading)
        }

    fun onTitleTextChanged(text: String) {
        titleText = text
        // Recomputes only when the text became blank or sending is currently off; non-blank text
        // cannot turn an enabled button off, so other keystrokes skip the event.
        if (text.isBlank() || !isSendingMessageEnabled) updateSendingEnabled()
    }

    fun onBodyTextChanged(text: String) {
        bodyText = text
        if (text.isBlank() || !isSendingMessageEnabled) updateSendingEnabled()
    }

    fun onIsCommentableChanged(value: Boolean) {
        isCommentable = value
    }

    fun onIsAcknowledgeableChanged(value: Boolean) {
        isAcknowledgeable = value
    }

    /**
     * When sending is disabled, the user gets feedback only if uploads are still running;
     * otherwise the tap is ignored.
     */
    fun onSendClicked() {
        if (!isSendingMessageEnabled) {
            if (hasNotFinishedUploads()) uiEventState.value = Event(ComposeNewsUiEvent.ShowUploadInProgress)
            return
        }
        // Offline sends reuse the recipients no-connection event.
        if (!networkUtils.isConnectedToInternet()) {
            uiEventState.value =
                Event(ComposeNewsUiEvent.NoConnectionErrorForRecipients)
            return
        }

        sendCreateNewsItemRequest()
        uiEventState.value = Event(ComposeNewsUiEvent.HideKeyboard)
    }

    /**
     * Clearing the previous id first means a message sent before this upload succeeds carries no
     * header background.
     */
    private fun uploadCoverImage(uploadCoverModel: LocalAttachment) {
        headerBackgroundEid = null
        uploadNewsCoverUseCase.uploadImage(networkEid, uploadCoverModel, object : UploadNewsCoverUseCase.Listener {
                override fun onSuccess(headerBackgroundEid: String) {
                    this@ComposeNewsViewModel.headerBackgroundEid = headerBackgroundEid
                }

                override fun onFailure(error: Throwable) {
                    // A failed upload only reports an error; headerBackgroundEid stays null.
                    uiEventState.value = Event(ComposeNewsUiEvent.UploadCoverImageError)
                }
            })
    }

    private fun sendCreateNewsItemRequest() {
        // Returns silently when no recipient is set.
        val recipient = recipient ?: return

        // Example: a finished image, a finished video and a finished file give three finished
        // uploads; subtracting the one video upload leaves the image and the file for the images
        // field, and the video goes to videos.
        val imageUploads = uploads.filter { it.state is UploadModel.State.Finished }
        val images = uploads.filter { it.uploadType == "video" }

        val newMessage = getNewMessage(recipient, imageUploads - images, images)
        isSendingInProgress = true
        // Marking progress before recomputing disables the button for the duration of the request.
        updateSendingEnabled()
        messageRepository.createMessage(
            networkEid,
            newMessage,
            { message, _ ->
                isSendingInProgress = false
                // Waits 3000 ms when the message had uploads and 100 ms otherwise before fetching
                // the created item; on success the button is not re-enabled.
                val delay = if (uploads.isNotEmpty()) 3000L else 100L
                Handler().postDelayed({ sendFetchNewsItemRequest(message.eid) }, delay)
            },
            { error ->
                isSendingInProgress = false
                // On failure the in-progress flag is cleared and the button recomputed so the user
                // can retry.
                updateSendingEnabled()

                logger.report(throwable = error)

                uiEventState.value = Event(ComposeNewsUiEvent.ErrorCreatingNewsItem)
            }
        )
    }

    private fun getNewMessage(
        recipient: RecipientModel,
        images: List<UploadModel>,
        videos: List<UploadModel>
    ) = NewMessageRequest(
        type = "news",
        body = bodyText.trim(),
        isCommentable = isCommentable,
        isAcknowledgeable = isAcknowledgeable,
        title = titleText.trim(),
        status = "published",
        recipients = listOf(MessageRecipientRequest(recipient.eid, recipient.type)),
        images = images.map {
            // Both attachment lists read uploadEid from the Finished state; an upload in any other
            // state would fail this cast.
            MessageAttachmentRequest((it.state as UploadModel.State.Finished).uploadEid)
        },
        videos = videos.map {
            MessageAttachmentRequest((it.state as UploadModel.State.Finished).uploadEid)
        },
        headerBackground = this.headerBackgroundEid?.let {
            MessageAttachmentRequest(it)
        }
    )

    /**
     * Fetches with the recipient eid, plus the network eid when the recipient is a group.
     */
    private fun sendFetchNewsItemRequest(messageEid: String) {
        val recipientEids = mutableSetOf<String>()
        recipient?.let { recipient ->
            recipientEids.add(recipient.eid)
            if (this.recipient?.type == "group") {
                recipientEids.add(networkEid)
            }
        }
        getNewsDetailUseCase.getNewsDetails(
            networkEid,
            messageEid,
            CacheOptions.UPDATE_ONLY,
            object : GetNewsDetailUseCase.Listener {
                // Both outcomes close the screen, so a failed fetch does not block completion
                // after creation succeeded.
                override fun onSuccess(model: NewsModel, resultOrigin: MessageRepository.ResultOrigin) {
                    notifyNewsCreated()
                }

                override fun onFailure(error: Throwable) {
                    notifyNewsCreated()
                }
            },
            recipientEids
        )
    }

    private fun notifyNewsCreated() {
        // The close event carries whether any upload was a video.
        val hasAtLeastOneVideo = uploads.any { it.uploadType == "video" }
        uiEventState.value =
            Event(ComposeNewsUiEvent.CloseScreenOnSuccess(delay = 0L, hasAtLeastOneVideo))
    }

    /**
     * Returns true when the dialog is shown so the caller does not navigate back; the keyboard is
     * hidden in both cases.
     */
    fun onBackPressed(): Boolean {
        uiEventState.value = Event(ComposeNewsUiEvent.HideKeyboard)
        if (hasNotFinishedUploads() || hasContent()) {
            uiEventState.value = Event(ComposeNewsUiEvent.ShowDiscardMessageDialog)
            return true
        }
        return false
    }

    /**
     * Called with true from the upload stream; true recomputes, false forces the button off.
     */
    private fun trySetSendingEnabled(value: Boolean) {
        if (value) updateSendingEnabled() else setSendingEnabled(false)
    }

    /**
     * Sending needs a recipient, enough content, no request in flight and every upload in Finished
     * state.
     */
    private fun updateSendingEnabled() {
        setSendingEnabled(
            recipient != null && hasEnoughContent() && !isSendingInProgress && !hasNotFinishedUploads()
        )
    }

    /**
     * Emits an event on every call, even when the value is unchanged.
     */
    private fun setSendingEnabled(value: Boolean) {
        this.isSendingMessageEnabled = value
        uiEventState.value = Event(ComposeNewsUiEvent.SendButtonEnabled(value))
    }

    /**
     * True for any upload still pending or failed, since only Finished counts as done.
     */
    private fun hasNotFinishedUploads() =
        uploads.any { it.state !is UploadModel.State.Finished }

    /**
     * Used for the discard prompt: any title, body or upload counts, e.g. body only still asks
     * before leaving.
     */
    private fun hasContent(): Boolean {
        return titleText.isNotBlank() || bodyText.isNotBlank() || uploads.isNotEmpty()
    }

    /**
     * Stricter than hasContent: title "T" with an empty body needs at least one upload, and an
     * empty title never qualifies.
     */
    private fun hasEnoughContent(): Boolean {
        return titleText.isNotBlank() && (bodyText.isNotBlank() || uploads.isNotEmpty())
    }

    /**
     * Tags the upload with tempMessageEid so it appears in the observeUploads stream; the result
     * is not handled here and the list updates through that stream.
     */
    fun uploadFile(fileUri: String, networkEid: String, title: String?) {
        startUploadUseCase.execute(fileUri, networkEid, tempMessageEid, title)
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * The UI id must parse as a Long or toLong throws NumberFormatException; the removal reaches
     * the view through the upload stream.
     */
    fun deleteAttachment(uiModel: ComposeAttachmentUiModel) {
        cancelUploadUseCase.execute(uiModel.id.toLong())
            .subscribeOn(Schedulers.io())
            .subscribe()
    }
}
