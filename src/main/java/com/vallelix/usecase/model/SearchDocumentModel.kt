/*
 * A document hit built from a legacy message: LegacyFileModel supplies the name, mime type, url
 * and date, and fileUrl is exposed as downloadUrl for the file preview.
 */
package com.vallelix.usecase.model

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.LegacyFileModel
import java.util.Date

/**
 * A file found by a global search; it opens in the file preview.
 */
data class SearchDocumentModel(
    override val eid: String,
    val filename: String,
    override val mimeType: String,
    val fileUrl: String?,
    val createdDate: Date,
) : SearchModelData(), SearchItemModel.DocumentModel {

    /**
     * Passes fileUrl through, null included.
     */
    override val downloadUrl: String?
        get() = fileUrl

    companion object {
        fun fromLegacyMessage(message: MessageResponse) =
            LegacyFileModel(message).let {
                // The eid is taken from the message.
                SearchDocumentModel(message.eid, it.filename, it.mimeType, it.fileUrl, it.createdDate)
            }
    }
}
