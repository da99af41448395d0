/*
 * Holds one group as Gson decodes it, with SerializedName mapping the JSON keys that differ from
 * the property names, and parent nesting further GroupResponse objects. The two with-methods
 * return altered copies made through the data class copy, and the original stays unchanged.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName
import java.time.ZonedDateTime

data class GroupResponse(
    @SerializedName("EID")
    override val eid: String,
    override val type: String,
    val name: String,
    val description: String?,
    val emblemThumbnailUrl: String?,
    val defaultEmblemThumbnailUrl: String?,
    val groupType: String?,
    val hasExternalMembers: Boolean,
    val headerBackgroundUrl: String?,
    @SerializedName("hidden")
    val isHidden: Boolean,
    val parent: GroupResponse?,
    val rootFolder: MessageResponse?,
    val numMembers: Int,
    @SerializedName("_user")
    val endUserMetadata: EndUserMetadata?,
    val created: ZonedDateTime?
) : IApiObject {

    data class EndUserMetadata(
        @SerializedName("member")
        val isMember: Boolean,
        val permissions: String,
        val role: String,
        @SerializedName("notificationsEnabled")
        val isNotificationsEnabled: Boolean
    )

    fun withNumMembers(numMembers: Int) = copy(numMembers = numMembers)

    /**
     * If endUserMetadata is null, the copy keeps null, so the given role is not recorded anywhere.
     */
    fun withRole(role: String) = copy(
        endUserMetadata = endUserMetadata?.copy(role = role)
    )
}
