/*
 * Names one message recipient by its EID and type.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class MessageRecipientRequest(
    @SerializedName("EID") val eid: String,
    val type: String
)
