package com.vallelix.feature.compose.message

/**
 * One attachment row of a composer: an attachment the message already has, an embedded GIF
 * (giphyId set), or a new upload of this draft.
 */
data class ComposeAttachmentUiModel(
    val id: String,
    val name: String,
    val size: String,
    val previewUri: String?,
    val type: AttachmentType,
    val isUploadInProgress: Boolean,
    val isNewUpload: Boolean,
    val giphyId: String? = null
) {
    val isGif: Boolean get() = giphyId != null
    val isImage: Boolean get() = type == AttachmentType.IMAGE
    val isVideo: Boolean get() = type == AttachmentType.VIDEO

    /** The remove button shows once an upload has finished. */
    val canDelete: Boolean get() = !isUploadInProgress

    enum class AttachmentType {
        FILE,
        IMAGE,
        VIDEO
    }
}
