/*
 * Exposes a legacy message's attached file as an image model, choosing preview URLs in fallback
 * order and defaulting missing metadata. Date fields come from a LegacyHasDateModel delegate.
 * Equality and hashing use the same nine file-derived fields, so images from different messages
 * with identical files compare equal.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyImageModel(message: MessageResponse) : ImageModel, HasDateModel by LegacyHasDateModel(message) {

    /**
     * Throws if the response carries no file, so this model must only be built for messages that
     * have one.
     */
    private val file = message.file!!
    private val displayUrls = file.displayUrls

    /**
     * A blank or missing attachment URL becomes an empty string, never null.
     */
    override val previewUrlAttachment = displayUrls?.attachment?.takeIf { it.isNotEmpty() } ?: ""
    /**
     * Prefers the lightbox preview, then the small timeline preview. For example, an empty
     * lightbox value with a set small value yields the small one.
     */
    override val previewUrlSmall = displayUrls?.lightboxPreview?.takeIf { it.isNotEmpty() }
        ?: displayUrls?.timelinePreviewSmall?.takeIf { it.isNotEmpty() } ?: ""
    /**
     * Falls back to the small preview, so this URL is empty only when all three candidates are
     * missing or blank.
     */
    override val previewUrlBig = displayUrls?.androidTimelineHdpi?.takeIf { it.isNotEmpty() } ?: previewUrlSmall
    override val url = file.fileUrl
    override val name = file.filename ?: ""
    override val mimeType = file.mimeType
    override val size = file.size
    /**
     * -1 marks unknown dimensions.
     */
    override val height = file.dimensions?.height ?: -1
    override val width = file.dimensions?.width ?: -1

    /**
     * Equality only covers the file-derived fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as LegacyImageModel

        if (previewUrlBig != other.previewUrlBig) return false
        if (previewUrlSmall != other.previewUrlSmall) return false
        if (previewUrlAttachment != other.previewUrlAttachment) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (mimeType != other.mimeType) return false
        if (size != other.size) return false
        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, in the same order, with multiplier 31, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = previewUrlBig.hashCode()
        result = 31 * result + previewUrlSmall.hashCode()
        result = 31 * result + previewUrlAttachment.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }
}
