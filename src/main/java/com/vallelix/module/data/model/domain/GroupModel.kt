/*
 * Describes a group with its parent group and the current user's metadata; a permission matches
 * only a whole entry, so "group_join,group_leave" holds "group_join" but not "group".
 */
package com.vallelix.module.data.model.domain

data class GroupModel(
    val eid: String,
    val type: String,
    val name: String,
    val description: String,
    val emblemThumbnailUrl: String,
    val defaultEmblemThumbnailUrl: String,
    val groupType: GroupType,
    val parent: GroupModel?,
    val hasExternalMembers: Boolean,
    val headerBackgroundUrl: String,
    val isHidden: Boolean,
    val numMembers: Int,
    val endUserMetadata: EndUserMetadata?
) {

    /**
     * Permissions are a comma separated list matched by whole entry; no metadata means none.
     */
    fun hasPermission(permission: String): Boolean =
        endUserMetadata?.permissions?.split(",")?.contains(permission) ?: false

    /**
     * The current user's standing in the group; isMember is false unless given.
     */
    data class EndUserMetadata(
        val permissions: String,
        val role: String,
        val notificationsEnabled: Boolean,
        val isMember: Boolean = false
    )
}
