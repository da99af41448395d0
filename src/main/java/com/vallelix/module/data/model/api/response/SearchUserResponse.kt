/*
 * Gson model of one user hit in search results; every field but eid is nullable.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SearchUserResponse(
    @SerializedName("EID") val eid: String,
    val fullName: String?,
    val jobTitle: String?,
    val avatarThumbnailUrl: String?
)
