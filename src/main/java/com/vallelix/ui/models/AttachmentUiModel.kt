/*
 * Describes attachments for the UI as a closed set of variants (file, image, image slider, URL
 * preview and video), with an enum classifying URLs. Some variants derive values from their
 * fields, either on each read or at construction.
 */
package com.vallelix.ui.models

import com.vallelix.util.getMegaPixels

sealed class AttachmentUiModel {
    data class File(val thumbnailResId: Int, val name: String, val fileName: String, val size: String, val mimeType: String, val fileUrl: String?) :
        AttachmentUiModel()

    /**
     * previewFallbackUrl has no backing field, so it is recomputed from width and height on every
     * read.
     */
    data class Image(
        val name: String?,
        val url: String,
        val previewUrlBig: String,
        val previewUrlSmall: String,
        val width: Int,
        val height: Int,
        val timestamp: String?
    ) : AttachmentUiModel() {
        // url serves as fallback only up to 20 megapixels, otherwise empty
        val previewFallbackUrl
            get() = if (getMegaPixels(width, height) <= 20.0) url else ""
    }
    data class Slider(val attachments: List<Image>) : AttachmentUiModel()
    data class Url(
        val eid: String,
        val url: String,
        val urlType: UrlType,
        val thumbnailUrl: String,
        val title: String,
        val description: String,
        val providerUrl: String,
        val giphyId: String?
    ) : AttachmentUiModel() {
        /**
         * Computed once at construction; any non-null giphyId, even an empty one, makes this a
         * Giphy GIF.
         */
        val isGiphyGif = giphyId != null
    }

    data class Video(
        val eid: String,
        val previewUrl: String,
        val hls: String?,
        val url: String,
        val name: String,
        val viewsCount: String?
    ) :
        AttachmentUiModel() {
        /**
         * A null hls marks the video as still processing, while url stays required.
         */
        val isProcessing = hls == null
    }

    enum class UrlType {
        VIDEO,
        GIF,
        LINK
    }
}
