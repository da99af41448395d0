package com.vallelix.module.data.model.domain

interface VideoModel : FileAttachmentModel {
    val previewUrl: String
    /**
     * Streaming url, null while the video is not processed.
     */
    val hls: String?
    val url: String
    val viewsCount: Int
}
