/*
 * Copies the total and per-kind attachment counts from an API response when the adapter is built.
 * The total is taken as given, not summed from the files, images and videos.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasNumAttachmentsModel(message: MessageResponse) : HasNumAttachmentsModel, MessageModel by LegacyMessageModel(message) {
    override val numAttachments: Int = message.numAttachments
    override val numFiles: Int = message.numFiles
    override val numImages: Int = message.numImages
    override val numVideos: Int = message.numVideos
}
