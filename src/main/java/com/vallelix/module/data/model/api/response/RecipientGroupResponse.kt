/*
 * Describes a group that can receive messages. It nests its parent group as the same type and
 * holds the current user's permissions, role and membership, read from the _user object.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class RecipientGroupResponse(
    @SerializedName("EID") override val eid: String,
    override val type: String,
    val name: String,
    val emblemThumbnailUrl: String?,
    val defaultEmblemThumbnailUrl: String?,
    val groupType: String?,
    val parent: RecipientGroupResponse?,
    @SerializedName("_user") val endUserMetadata: EndUserMetadata?
) : IApiObject {
    data class EndUserMetadata(
        val permissions: String,
        val role: String,
        @SerializedName("member") val isMember: Boolean
    )
}
