package com.vallelix.feature.compose.message

/**
 * One attachment in a composer's list: a file or GIF the message already has, or a local upload
 * (isUploading), pending until its upload has finished.
 */
data class ComposeAttachmentUiModel(
    val id: String,
    val isPending: Boolean,
    val size: String,
    val fileName: String,
    val thumbnailUri: String,
    val type: AttachmentType,
    val isUploading: Boolean,
    val giphyId: String? = null
) {
    enum class AttachmentType { IMAGE, VIDEO, FILE }

    val name: String get() = fileName
    val previewUri: String get() = thumbnailUri
    val isGif: Boolean get() = giphyId != null

    /** A local upload, whose id is the upload's local number. */
    val isNewUpload: Boolean get() = isUploading
    val isUploadInProgress: Boolean get() = isUploading && isPending

    /** An upload can be removed once it has finished. */
    val canDelete: Boolean get() = !isUploadInProgress
}
