package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel.Type
import com.vallelix.module.data.model.supportedEmbedSize
import com.vallelix.module.data.other.isImageMimeType

/**
 * Implementation of the [HasAttachmentsModel] interface, based on a legacy [MessageResponse],
 * extracts and orders attachments in the order they should be displayed.
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyHasAttachmentsModel(message: MessageResponse) : HasAttachmentsModel,
    MessageModel by LegacyMessageModel(message) {

    override val attachments: List<AttachmentModel>

    /**
     * These message types send images mixed in with the attachments rather than in a separate
     * images list.
     */
    private fun isTypeUsingOldAttachmentsApi(): Boolean =
        type == Type.COMMENT || type == Type.NEWS || type == Type.EVENT
            || type == Type.APP_UPDATE || type == Type.PRIVATE

    init {
        val models = mutableListOf<AttachmentModel>()

        // One embed url model per supported embed, each wrapping a copy of the message with only that embed
        message.embeds?.supportedEmbedSize?.map {
            models.add(LegacyEmbedUrlModel(message.copy(embeds = listOf(it))))
        }

        val embeddedAttachments = message.embedded?.attachments.orEmpty()
        val embeddedFiles = message.embedded?.files.orEmpty()

        // Fetch attachments and files and merge them into a list of files
        val attachmentFiles = embeddedAttachments.filter { it.messageType == "file" }
        // Embedded files come before file-type attachments in the merged list.
        val files = embeddedFiles + attachmentFiles

        // Fetch the images and filter the files roughly based on the old and new API.
        val images: List<MessageResponse>
        val filteredFiles: List<MessageResponse>
        @Suppress("DEPRECATION")
        if (isTypeUsingOldAttachmentsApi()) {
            images = embeddedAttachments
                .filter { it.messageType == "file" && it.file?.mimeType.isImageMimeType() }
            filteredFiles = files.filterNot { it.file?.mimeType.isImageMimeType() }
        } else {
            images = message.embedded?.images.orEmpty()
            filteredFiles = files
        }

        models += images.map(::LegacyImageModel)
        models += filteredFiles.map(::LegacyFileModel)

        message.embedded?.videos?.map {
            models.add(LegacyVideoModel(it))
        }

        // Copied to a read-only list so the mutable builder does not leak.
        attachments = models.toList()
    }
}
