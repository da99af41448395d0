package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * Pins a message for the user until expires (an ISO date time), or until unpinned when null.
 */
data class PinRequest(
    @SerializedName("messageEID") val messageEid: String,
    @SerializedName("userEID") val userEid: String,
    @SerializedName("until") val expires: String? = null
)
