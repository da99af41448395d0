package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The created task.
 */
data class ComposeTaskResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String
) : IApiObject
