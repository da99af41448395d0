package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * The reply to creating a message; data.conversation is the conversation a private message went
 * to.
 */
data class ApiResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val data: Data?
) : IApiObject {
    data class Data(val conversation: ApiObjectResponse?)
}
