/*
 * Converts attachment and upload models into ComposeAttachmentUiModel rows for the compose screen.
 * Attachments that already exist are marked isNewUpload = false; local uploads are marked true.
 * File entries take their preview image from the ResourceProvider by MIME type, and
 * FilesStringProvider formats byte counts as size text.
 */
package com.vallelix.ui.models.mappers

import com.vallelix.extensions.empty
import com.vallelix.feature.compose.message.ComposeAttachmentUiModel
import com.vallelix.module.data.model.domain.AttachmentModel
import com.vallelix.module.data.model.domain.EmbedUrlModel
import com.vallelix.module.data.model.domain.FileAttachmentModel
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.VideoModel
import com.vallelix.module.data.other.isImageMimeType
import com.vallelix.module.data.other.isVideoMimeType
import com.vallelix.usecase.FilesStringProvider
import com.vallelix.usecase.ResourceProvider
import javax.inject.Inject

class AttachmentUiMappers @Inject constructor(private val stringProvider: FilesStringProvider, private val resourceProvider: ResourceProvider) {

    /**
     * Only FileAttachmentModel entries are considered. A subtype other than VideoModel, ImageModel
     * or FileModel is dropped rather than mapped, so the output list can be shorter than the
     * input.
     */
    fun fileAttachments(attachments: List<AttachmentModel>): List<ComposeAttachmentUiModel> {
        // The early return@mapNotNull null in the thumbnail branch skips only the current element;
        // the rest of the list is still mapped.
        return attachments.filterIsInstance<FileAttachmentModel>().mapNotNull { attachment ->
            val thumbnail = when (attachment) {
                is VideoModel -> attachment.previewUrl
                is ImageModel -> attachment.previewUrlAttachment
                is FileModel -> resourceProvider.resourceUriForMimeType(attachment.mimeType)
                else -> return@mapNotNull null
            }
            // The type is chosen by a second when with ImageModel tested first. Anything that is
            // neither image nor video falls back to FILE, so that branch is only reached by
            // FileModel.
            ComposeAttachmentUiModel(
                id = attachment.eid,
                isUploadInProgress = false,
                size = stringProvider.getFileSize(attachment.size.toLong()),
                name = attachment.name,
                previewUri = thumbnail,
                type = when (attachment) {
                    is ImageModel -> ComposeAttachmentUiModel.AttachmentType.IMAGE
                    is VideoModel -> ComposeAttachmentUiModel.AttachmentType.VIDEO
                    else -> ComposeAttachmentUiModel.AttachmentType.FILE
                },
                isNewUpload = false
            )
        }
    }

    /**
     * Only embeds with a giphyId are kept, so a plain link embed yields nothing. Each kept embed
     * shows as an IMAGE with empty size text and carries its giphyId through.
     */
    fun embeddedAttachments(attachments: List<AttachmentModel>): List<ComposeAttachmentUiModel> {
        return attachments.filterIsInstance<EmbedUrlModel>().filter { it.giphyId != null }.map {
            ComposeAttachmentUiModel(
                id = it.eid,
                isUploadInProgress = false,
                size = String.empty(),
                name = it.title,
                previewUri = it.thumbnailUrl,
                type = ComposeAttachmentUiModel.AttachmentType.IMAGE,
                isNewUpload = false,
                giphyId = it.giphyId
            )
        }
    }

    fun uploads(uploads: List<UploadModel>): List<ComposeAttachmentUiModel> {
        return uploads.map { upload(it) }
    }

    /**
     * The upload's id is turned into a String to match the eid-based ids of existing attachments.
     * Any state other than Finished counts as in progress.
     */
    fun upload(it: UploadModel): ComposeAttachmentUiModel {
        // The type comes from the uploadType string, while previewUri is chosen from mimeType. The
        // two can disagree: for example, uploadType "file" with an image MIME type gives type FILE
        // but a local-image preview.
        return ComposeAttachmentUiModel(
            id = it.id.toString(),
            isUploadInProgress = it.state !is UploadModel.State.Finished,
            size = stringProvider.getFileSize(it.size),
            name = it.name,
            type = when (it.uploadType) {
                "image" -> ComposeAttachmentUiModel.AttachmentType.IMAGE
                "video" -> ComposeAttachmentUiModel.AttachmentType.VIDEO
                else -> ComposeAttachmentUiModel.AttachmentType.FILE
            },
            previewUri = when {
                // Image and video uploads preview straight from their own uri. Every other MIME
                // type gets a generic resource URI.
                it.mimeType.isImageMimeType() -> it.uri
                it.mimeType.isVideoMimeType() -> it.uri
                else -> resourceProvider.resourceUriForMimeType(it.mimeType)
            },
            isNewUpload = true
        )
    }
}
