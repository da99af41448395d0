package com.vallelix.module.data.model.domain

interface ImageModel : FileAttachmentModel, HasDateModel {
    val previewUrlAttachment: String
    val previewUrlSmall: String
    val previewUrlBig: String
    val url: String
    /**
     * Width and height are -1 when the API gave no dimensions.
     */
    val width: Int
    val height: Int
}
