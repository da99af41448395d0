package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Refers to an uploaded file by its eid.
 */
data class MessageAttachmentRequest(
    @SerializedName("EID") val fileId: String
) {
    /** The file's eid, as task updates read it. */
    val eid: String get() = fileId
}
