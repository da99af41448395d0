package com.vallelix.module.data.model.domain

interface EmbedUrlModel : AttachmentModel {
    val url: String
    /**
     * The embed kind as sent by the API, such as "video", "gif" or "link".
     */
    val urlType: String
    val thumbnailUrl: String
    val title: String
    val description: String
    val providerUrl: String
    val thumbnailHeight: Int
    val thumbnailWidth: Int
    val giphyId: String?
}
