package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Refers to an uploaded file by its eid.
 */
data class MessageAttachmentRequest(
    @SerializedName("EID") val fileId: String
)
