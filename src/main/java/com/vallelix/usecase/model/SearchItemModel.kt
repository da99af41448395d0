package com.vallelix.usecase.model

/**
 * The hits that open a file viewer rather than a screen of their own: an image, a video or a
 * document.
 */
sealed interface SearchItemModel {
    val eid: String

    interface ImageModel : SearchItemModel {
        val url: String
        val name: String
    }

    interface VideoModel : SearchItemModel {
        /** Streaming url, null while the video is not processed. */
        val hls: String?
        val url: String
        val name: String
    }

    interface DocumentModel : SearchItemModel {
        val downloadUrl: String?
        val mimeType: String
    }
}
