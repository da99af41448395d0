package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The uploaded file; its eid is what messages attach.
 */
data class FileUploadResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String
) : IApiObject
