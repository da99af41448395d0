package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

/**
 * A task assignee: a user, group or network.
 */
data class Recipient(
    @SerializedName("EID") val eid: String,
    val type: String
)
