package com.vallelix.module.data.model.domain

/**
 * An attachment backed by an uploaded file; size is in bytes.
 */
interface FileAttachmentModel : AttachmentModel {
    val name: String
    val size: Int
    val mimeType: String
}
