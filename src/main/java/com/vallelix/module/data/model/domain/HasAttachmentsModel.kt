package com.vallelix.module.data.model.domain

interface HasAttachmentsModel : MessageModel {
    /**
     * In display order: embeds, images, files, then videos.
     */
    val attachments: List<AttachmentModel>
}
