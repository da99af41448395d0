package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * A custom page, such as a journey step page.
 */
data class CustomPageResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val title: String?,
    val htmlBody: String?
) : IApiObject
