/*
 * Gson model of a message's translated body and optional title, keyed by the message eid.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class MessageTranslationResponse(
    @SerializedName("EID") val eid: String,
    val translation: Translation
) {
    data class Translation(
        val body: String,
        val title: String?
    )
}
