/*
 * Holds the compose-news screen state as one immutable data class, plus helpers that check a
 * draft's content and uploads and turn a recipient group into a recipient. Lasting values sit
 * beside OneShot fields that carry single UI events, such as opening pickers or showing errors.
 * These lasting values include the draft, the attachment lists, the status and the progress flags.
 * The id comes from delegation to UiStateWithIdDelegate, so it is not part of the data class's
 * equals or copy.
 */
package com.vallelix.feature.compose.news

import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.feature.header.CoverImage
import com.vallelix.feature.header.Events
import com.vallelix.feature.header.ShowCoverImageMenu
import com.vallelix.feature.options.AttachmentOption
import com.vallelix.feature.uploads.ShowResizeImageConfirmation
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot
import java.io.File
import java.time.ZonedDateTime

/**
 * Copies eid and name, parses the type string with RecipientModel.Type.fromString and keeps only
 * the parent's name, which is null when there is no parent.
 */
fun RecipientGroupModel.toRecipientModel() =
    RecipientModel(
        eid = eid,
        type = RecipientModel.Type.fromString(type),
        name = name,
        parentName = parent?.name
    )

/**
 * True while any upload is not Finished; a draft with no uploads gives false.
 */
fun ComposeNewsModel.hasNotFinishedUploads(): Boolean =
    uploads.any { it.state !is UploadModel.State.Finished }
/**
 * A title or body made only of whitespace does not count, but a non-blank htmlBody or any upload
 * or attachment does.
 */
fun ComposeNewsModel.hasContent(): Boolean =
    title.isNotBlank() || body.isNotBlank() || !htmlBody.isNullOrBlank() || uploads.isNotEmpty() || attachments.isNotEmpty()
/**
 * Stricter than hasContent because a title is required and htmlBody is ignored: title "A" with
 * only an htmlBody gives false here but true for hasContent.
 */
fun ComposeNewsModel.hasEnoughContent(): Boolean =
    title.isNotBlank() && (body.isNotBlank() || uploads.isNotEmpty() || attachments.isNotEmpty())

/**
 * Only news, isRecipientGroupsLoaded and isSingleRecipient have defaults; every other field must
 * be passed when a state is built.
 */
data class ComposeNewsState(
    val news: ComposeNewsModel? = null,
    val isRecipientGroupsLoaded: Boolean = false,
    val isSingleRecipient: Boolean = false,
    val acknowledgeableEnabled: Boolean,
    val duplicateNewsEnabled: Boolean,
    val showCoverImageMenu: OneShot<ShowCoverImageMenu>,
    val openPublishDatePicket: OneShot<ShowPublishDatePicker>,
    val events: OneShot<Events>,
    val coverImage: CoverImage?,
    val headerBackgroundEid: OneShot<String>,
    val lastCapturedCoverImageEmptyFile: File?,
    val lastCapturedCoverImageFile: File?,
    val lastCroppedCoverImageFile: File?,
    val cropAbleImage: OneShot<CoverImage>,
    val openRecipientList: OneShot<Unit>,
    val hideKeyboard: OneShot<Unit>,
    val showDiscardMessage: OneShot<Boolean>,
    val toggleAttachMenu: OneShot<Boolean>,
    val showAttachmentOptions: OneShot<Set<AttachmentOption>>,
    val files: List<ComposeAttachmentUiModel>,
    val images: List<ComposeAttachmentUiModel>,
    val videos: List<ComposeAttachmentUiModel>,
    val status: Status,
    val sendingSucceed: OneShot<ComposeNewsResult.SendFinished>,
    val recipientRemovedByUser: Boolean,
    val error: OneShot<Throwable>,
    val uploadAttachmentFailed: OneShot<ComposeAttachmentUiModel>,
    val showImageResizeConfirmation: OneShot<ShowResizeImageConfirmation>,
    val openImages: OneShot<OpenImages>,
    val isResizingImage: Boolean,
    val isUploadHeaderImageInProgress: Boolean,
) : UiStateWithId by UiStateWithIdDelegate() {

    data class ShowPublishDatePicker(
        val date: ZonedDateTime,
    )

    data class OpenImages(
        val imageUrls: List<String>,
        val imageNames: List<String>,
        val selectedItemPosition: Int,
    )

    /**
     * Inside ComposeNewsState the name Status means this nested enum, not the top-level Status of
     * the same package.
     */
    enum class Status {
        CAN_SEND, CAN_NOT_SEND, SENDING, SENDING_SUCCEED
    }
}
