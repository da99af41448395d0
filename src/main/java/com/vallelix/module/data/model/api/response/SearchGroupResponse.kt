/*
 * Gson model of one group hit within SearchResponse's embedded groups list.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SearchGroupResponse(
    @SerializedName("EID") val eid: String,
    val name: String,
    val numMembers: Int,
    val emblemThumbnailUrl: String?
)
