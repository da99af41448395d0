/*
 * Exposes a legacy message's attached file as a video model with its view count, delegating base
 * message fields to LegacyMessageModel. Equality and hashing cover the file-derived fields plus
 * the view count, so delegated fields such as the id are not compared.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyVideoModel(message: MessageResponse) : VideoModel, MessageModel by LegacyMessageModel(message) {

    /**
     * Throws when the response has no file, so this model must only be built for messages that
     * carry one.
     */
    private val videoFile = message.file!!

    /**
     * Missing display URLs give an empty preview, while hls stays null.
     */
    override val previewUrl = videoFile.displayUrls?.timelinePreviewLarge ?: ""
    override val hls = videoFile.displayUrls?.hls
    override val url = videoFile.fileUrl
    override val name = videoFile.filename
    override val mimeType = videoFile.mimeType
    override val size = videoFile.size
    override val viewsCount = message.numVideoViews

    /**
     * Equality only covers the file-derived fields and the view count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as LegacyVideoModel

        if (previewUrl != other.previewUrl) return false
        if (hls != other.hls) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false
        if (viewsCount != other.viewsCount) return false

        return true
    }

    /**
     * A null hls contributes 0. The fields are folded with multiplier 31 in the order equals
     * compares them.
     */
    override fun hashCode(): Int {
        var result = previewUrl.hashCode()
        result = 31 * result + (hls?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + viewsCount.hashCode()
        return result
    }
}
