package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The network profile made by joining a network.
 */
data class JoinNetworkResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String
) : IApiObject
