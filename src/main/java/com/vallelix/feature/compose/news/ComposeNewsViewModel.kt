/*
 * Drives the compose-news screen as a reducer-based view model: its public methods turn user input
 * into actions tagged with this news item's and network's ids, and results come back through
 * stateReducer, which folds them into one immutable ComposeNewsState. Header-image and upload
 * handling come from two delegates, which share this view model's action stream through the
 * postAction hooks set in init. State also tracks the temporary cover-image files (captured,
 * cropped) so that each replaced file can be deleted in the background. init(newsEid, networkEid)
 * must run before any other call, including onCleared, because both ids are lateinit.
 */
package com.vallelix.feature.compose.news

import androidx.lifecycle.viewModelScope
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.header.CoverImage
import com.vallelix.feature.header.Events
import com.vallelix.feature.header.HeaderImageResults
import com.vallelix.feature.header.ShowCoverImageMenu
import com.vallelix.feature.uploads.ShowResizeImageConfirmation
import com.vallelix.feature.uploads.UploadsResult
import com.vallelix.feature.uploads.UploadsViewModelDelegate
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.ui.models.mappers.AttachmentUiMappers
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
import java.time.ZonedDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ComposeNewsViewModel @Inject constructor(
    private val composeNewsInteractor: ComposeNewsInteractor,
    private val composerHeaderViewModelDelegate: ComposeHeaderImageViewModelDelegate.Imp,
    private val uploadsViewModelDelegate: UploadsViewModelDelegate.Impl,
    private val attachmentUiMappers: AttachmentUiMappers,
    private val logger: Logger
) : CoViewModel<Action, Result, ComposeNewsState>(composeNewsInteractor),
    ComposeHeaderImageViewModelDelegate by composerHeaderViewModelDelegate,
    UploadsViewModelDelegate by uploadsViewModelDelegate {

    /**
     * Set only by init(); reading either id before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var newsEid: String
    private lateinit var networkEid: String

    /**
     * Routes the delegates' actions through this view model's postAction, so their results reach
     * stateReducer below like any other result.
     */
    init {
        uploadsViewModelDelegate.postAction = { n: Action -> postAction(n) }
        composerHeaderViewModelDelegate.postAction = { postAction(it) }
    }

    fun init(newsEid: String, networkEid: String) {
        this.newsEid = newsEid
        this.networkEid = networkEid
    }

    /**
     * Starting state: nothing loaded, lists empty, every OneShot empty, all flags false, and
     * sending disabled until a loaded news item proves it has enough content.
     */
    override fun getDefaultState(): ComposeNewsState = ComposeNewsState(
            news = null,
            isRecipientGroupsLoaded = false,
            isSingleRecipient = false,
            acknowledgeableEnabled = false,
            duplicateNewsEnabled = false,
            showCoverImageMenu = OneShot.empty(),
            openPublishDatePicket = OneShot.empty(),
            events = OneShot.empty(),
            coverImage = null,
            headerBackgroundEid = OneShot.empty(),
            lastCapturedCoverImageEmptyFile = null,
            lastCapturedCoverImageFile = null,
            lastCroppedCoverImageFile = null,
            cropAbleImage = OneShot.empty(),
            openRecipientList = OneShot.empty(),
            hideKeyboard = OneShot.empty(),
            showDiscardMessage = OneShot.empty(),
            toggleAttachMenu = OneShot.empty(),
            showAttachmentOptions = OneShot.empty(),
            files = emptyList(),
            images = emptyList(),
            videos = emptyList(),
            status = ComposeNewsState.Status.CAN_NOT_SEND,
            sendingSucceed = OneShot.empty(),
            recipientRemovedByUser = false,
            error = OneShot.empty(),
            uploadAttachmentFailed = OneShot.empty(),
            showImageResizeConfirmation = OneShot.empty(),
            openImages = OneShot.empty(),
            isResizingImage = false,
            isUploadHeaderImageInProgress = false
        )

    /**
     * Pure fold of each Result into a copied state; the only side effects are the background file
     * deletions and the logger report for unmatched results.
     */
    override fun stateReducer(): (ComposeNewsState, Result) -> ComposeNewsState = { state: ComposeNewsState, result: Result ->
        when (result) {
            is ComposeNewsResult.LoadNewsDone -> {
                // Saved attachments come first, then in-progress uploads, and each list is split
                // by type, so two saved files plus one uploaded image give files of size 2 and
                // images of size 1; an item of any other type lands in no list.
                val allAttachments = attachmentUiMappers.fileAttachments(result.news.attachments) + attachmentUiMappers.uploads(result.news.uploads)
                val files = allAttachments.filter { it.type == ComposeAttachmentUiModel.AttachmentType.FILE }
                val images = allAttachments.filter { it.type == ComposeAttachmentUiModel.AttachmentType.IMAGE }
                val videos = allAttachments.filter { it.type == ComposeAttachmentUiModel.AttachmentType.VIDEO }
                // The status is recomputed on every load, but status() keeps SENDING, so a reload
                // during a send does not re-enable the button.
                state.copy(
                    news = result.news,
                    acknowledgeableEnabled = result.acknowledgeableEnabled,
                    duplicateNewsEnabled = result.duplicateNewsEnabled,
                    toggleAttachMenu = OneShot(isAttachMenuVisible(result.news)),
                    files = files,
                    images = images,
                    videos = videos,
                    status = status(result.news, state.status)
                )
            }
            is ComposeNewsResult.SendStarted -> state.copy(status = ComposeNewsState.Status.SENDING)
            is ComposeNewsResult.SendFailed -> state.copy(
                status = ComposeNewsState.Status.CAN_SEND,
                error = OneShot(result.error)
            )
            is ComposeNewsResult.Error -> state.copy(error = OneShot(result.error))
            is ComposeNewsResult.SendFinished -> state.copy(
                status = ComposeNewsState.Status.SENDING_SUCCEED,
                sendingSucceed = OneShot(result)
            )
            is ComposeNewsResult.InitRecipientSucceed -> state.copy(
                isRecipientGroupsLoaded = true
            )
            is ComposeNewsResult.InitRecipientFailed -> state.copy(
                isRecipientGroupsLoaded = false
            )
            is ComposeNewsResult.DefaultRecipientLoaded -> state.copy(
                isSingleRecipient = result.isSingleRecipient
            )
            is ComposeNewsResult.OpenDateTimePicker -> state.copy(
                openPublishDatePicket = OneShot(
                    ComposeNewsState.ShowPublishDatePicker(state.news?.publishAt ?: ZonedDateTime.now())
                )
            )
            is HeaderImageResults.ShowHeaderImageMenu -> state.copy(
                showCoverImageMenu = OneShot(ShowCoverImageMenu(state.coverImage != null))
            )
            is HeaderImageResults.OpenCaptureImageAttachment -> state.copy(
                events = OneShot(Events.CAPTURE_HEADER_IMAGE)
            )
            is HeaderImageResults.OpenSelectImageAttachment -> state.copy(
                events = OneShot(Events.SELECT_HEADER_IMAGE)
            )
            is HeaderImageResults.HeaderImageCaptureStarted -> state.copy(
                lastCapturedCoverImageEmptyFile = result.file
            )
            is HeaderImageResults.ImageCaptureDone -> {
                // The previously captured photo is no longer needed once a new capture arrives;
                // deletion runs asynchronously and uses the old state's reference.
                deleteFile(state.lastCapturedCoverImageFile)
                // Promotes the file just written by the camera to the last captured file and sends
                // its URI to the cropper.
                state.copy(
                    lastCapturedCoverImageEmptyFile = null,
                    lastCapturedCoverImageFile = state.lastCapturedCoverImageEmptyFile,
                    cropAbleImage = OneShot(CoverImage(state.lastCapturedCoverImageEmptyFile?.toURI().toString()))
                )
            }
            is HeaderImageResults.OpenImageCropper -> state.copy(
                cropAbleImage = OneShot(CoverImage(result.uri))
            )
            is HeaderImageResults.OnImageCropDone -> {
                // After cropping, both the raw capture and any earlier crop are deleted; only the
                // new crop, kept as lastCroppedCoverImageFile, survives.
                deleteFile(state.lastCapturedCoverImageFile)
                deleteFile(state.lastCroppedCoverImageFile)
                state.copy(
                    coverImage = CoverImage(result.uri),
                    lastCroppedCoverImageFile = File(result.uri)
                )
            }
            is HeaderImageResults.UploadHeaderImageInProgress -> state.copy(
                isUploadHeaderImageInProgress = true
            )
            is HeaderImageResults.UploadHeaderImageDone -> state.copy(
                headerBackgroundEid = result.eid?.let { OneShot(it) } ?: OneShot.empty(),
                isUploadHeaderImageInProgress = false
            )
            is HeaderImageResults.DeleteHeaderImage -> state.copy(
                coverImage = null,
                lastCapturedCoverImageFile = null,
                lastCapturedCoverImageEmptyFile = null,
                lastCroppedCoverImageFile = null,
                cropAbleImage = OneShot.empty()
            )
            is HeaderImageResults.UploadHeaderImageError -> state.copy(
                error = result.error?.let { OneShot(it) } ?: OneShot.empty(),
                isUploadHeaderImageInProgress = false
            )
            is ComposeNewsResult.OpenRecipientList -> state.copy(
                openRecipientList = OneShot(Unit)
            )
            is ComposeNewsResult.HideKeyboard -> state.copy(
                hideKeyboard = OneShot(Unit)
            )
            is ComposeNewsResult.ShowDiscardMessageDialog -> state.copy(
                showDiscardMessage = OneShot(result.show)
            )
            is ComposeNewsResult.ToggleAttachMenuVisibility -> state.copy(
                toggleAttachMenu = OneShot(result.visible)
            )
            is ComposeNewsResult.ShowAttachmentOptions -> state.copy(
                showAttachmentOptions = OneShot(result.options)
            )
            is ComposeNewsResult.RecipientLoadedByEid -> state.copy(
                recipientRemovedByUser = false
            )
            is ComposeNewsResult.RecipientRemoved -> state.copy(
                recipientRemovedByUser = true
            )
            is UploadsResult.OpenImages -> state.copy(
                openImages = OneShot(
                    ComposeNewsState.OpenImages(
                        imageUrls = result.imageUrls,
                        imageNames = result.imageNames,
                        selectedItemPosition = result.selectedItemPosition
                    )
                )
            )
            is UploadsResult.UploadFailed -> state.copy(
                uploadAttachmentFailed = OneShot(attachmentUiMappers.upload(result.upload))
            )
            is UploadsResult.ImageResizeRequired -> state.copy(
                showImageResizeConfirmation = OneShot(
                    ShowResizeImageConfirmation(result.imageUris, result.invalidImagesCount)
                )
            )
            is UploadsResult.ImageResizeStarted -> state.copy(isResizingImage = true)
            // Matched by equality rather than by type, unlike the neighbouring branches.
            UploadsResult.ImageResizeFinished -> state.copy(isResizingImage = false)
            is UploadsResult.ImageResizeError -> state.copy(
                error = OneShot(result.throwable),
                isResizingImage = false
            )
            else -> {
                // Unmatched results are reported and leave the state unchanged, so a new result
                // type has no effect until a branch is added here.
                logger.report("Unhandled result: ${result.javaClass.simpleName}")
                state
            }
        }
    }

    /**
     * The menu shows for plain or empty bodies, or once the user has accepted losing formatting;
     * an HTML body without that acknowledgement hides it.
     */
    private fun isAttachMenuVisible(news: ComposeNewsModel) =
        (news.htmlBody.isNullOrEmpty() || news.loseFormattingAcknowledged)

    /**
     * Checks run in order: an ongoing send stays SENDING, pending uploads block sending even with
     * enough content, then content decides. For example, CAN_SEND with one upload still running
     * gives CAN_NOT_SEND; SENDING_SUCCEED is not kept and is recomputed like any other status.
     */
    private fun status(
        news: ComposeNewsModel,
        currentStatus: ComposeNewsState.Status
    ) = when {
        currentStatus == ComposeNewsState.Status.SENDING -> ComposeNewsState.Status.SENDING
        news.hasNotFinishedUploads() -> ComposeNewsState.Status.CAN_NOT_SEND
        news.hasEnoughContent() -> ComposeNewsState.Status.CAN_SEND
        else -> ComposeNewsState.Status.CAN_NOT_SEND
    }

    /**
     * The refresh flag is passed through with both ids.
     */
    fun loadNews(refresh: Boolean) {
        postAction(ComposeNewsAction.LoadNews(networkEid, newsEid, refresh))
    }

    fun initRecipient() {
        postAction(ComposeNewsAction.InitRecipient(networkEid))
    }

    fun loadDefaultRecipient() {
        postAction(ComposeNewsAction.LoadDefaultRecipient(newsEid = newsEid, networkEid = networkEid))
    }

    fun openDatePicker() {
        postAction(ComposeNewsAction.OpenDateTimePicker)
    }

    /**
     * Launched in viewModelScope so the reducer never blocks on disk work; a null file is skipped.
     */
    private fun deleteFile(fileToDelete: File?) {
        viewModelScope.launch {
            fileToDelete?.deleteSafely()
        }
    }

    /**
     * The selected date is passed without a zone; the picker itself was opened with a
     * ZonedDateTime.
     */
    fun publishDateSelected(selectedDate: LocalDateTime) {
        postAction(ComposeNewsAction.PublishDateSelected(newsEid, selectedDate))
    }

    fun loadRecipient(recipientEid: String, refresh: Boolean = false) {
        postAction(ComposeNewsAction.LoadRecipient(newsEid, networkEid, recipientEid, refresh))
    }

    /**
     * Uses the newsEid parameter, which shadows the field, so a caller may save the background for
     * another news id.
     */
    fun saveHeaderBackgroundEid(headerBackgroundEid: String?, newsEid: String) {
        postAction(ComposeNewsAction.SaveHeaderBackground(newsEid, headerBackgroundEid))
    }

    fun onSelectRecipientClicked() {
        postAction(ComposeNewsAction.OpenRecipientList)
    }

    fun onRemoveRecipientClicked() {
        postAction(ComposeNewsAction.RemoveRecipient(newsEid))
    }

    /**
     * This and the following setters each post a single action with the field newsEid; the state
     * changes only through the results they produce.
     */
    fun isAcknowledgeableChanged(isAcknowledgeable: Boolean) {
        postAction(ComposeNewsAction.IsAcknowledgeableChanged(newsEid, isAcknowledgeable))
    }

    fun allowCommentAndReactionChanged(allowed: Boolean) {
        postAction(ComposeNewsAction.AllowCommentAndReactionChanged(newsEid, allowed))
    }

    fun allowCommentChanged(allowed: Boolean) {
        postAction(ComposeNewsAction.AllowCommentChanged(newsEid, allowed))
    }

    fun allowReactionChanged(allowed: Boolean) {
        postAction(ComposeNewsAction.AllowReactionChanged(newsEid, allowed))
    }

    fun onBackPressed() {
        postAction(ComposeNewsAction.BackPressed(newsEid))
    }

    fun onTitleTextChanged(title: String) {
        postAction(ComposeNewsAction.TitleTextChanged(newsEid, title))
    }

    fun onBodyTextChanged(body: String) {
        postAction(ComposeNewsAction.BodyTextChanged(newsEid, body))
    }

    /**
     * Accepting the loss of formatting is what makes isAttachMenuVisible true for an HTML body on
     * the next load.
     */
    fun setLoseFormattingAcknowledged(acknowledged: Boolean) {
        postAction(ComposeNewsAction.SetLoseFormattingAcknowledged(newsEid, acknowledged))
    }

    fun onToggleAttachMenuVisibility(visible: Boolean) {
        postAction(ComposeNewsAction.ToggleAttachMenuVisibility(visible))
    }

    fun attachMediaClicked() {
        postAction(ComposeNewsAction.AttachMediaClicked(newsEid))
    }

    /**
     * New uploads are removed locally by the uploads delegate; attachments already saved on the
     * news item are deleted by id through an action carrying both ids.
     */
    fun deleteAttachment(attachment: ComposeAttachmentUiModel) {
        if (attachment.isNewUpload) {
            uploadsViewModelDelegate.deleteUpload(attachment)
        } else {
            postAction(ComposeNewsAction.DeleteAttachment(networkEid, newsEid, attachment.id))
        }
    }

    /**
     * Passes along whether the user has accepted that the message exceeds the size limit.
     */
    fun onSendClicked(acknowledgeMessageSizeExceeded: Boolean) {
        postAction(ComposeNewsAction.SendClicked(newsEid, networkEid, acknowledgeMessageSizeExceeded))
    }

    /**
     * Clears the interactor's composer state for this news item, then the uploads delegate, before
     * the base class; this needs newsEid, so init must have run.
     */
    override fun onCleared() {
        composeNewsInteractor.clearComposerState(newsEid)
        uploadsViewModelDelegate.onCleared()
        super.onCleared()
    }
}
