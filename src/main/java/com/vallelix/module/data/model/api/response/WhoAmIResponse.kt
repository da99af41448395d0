package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The signed in account, with what was asked for in the embed query.
 */
data class WhoAmIResponse(
    @SerializedName("EID") val eid: String,
    @SerializedName("_embedded") val embedded: Embedded?
) {
    data class Embedded(
        val user: UserResponse?,
        val networks: List<NetworkResponse>?,
        val networkInvites: List<NetworkResponse>?
    )
}
