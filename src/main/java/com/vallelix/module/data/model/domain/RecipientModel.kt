/*
 * Holds an entity identified by eid and a Type, plus optional display, hierarchy, membership and
 * completion details that all default to null, so callers only pass what they know.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

data class RecipientModel(
    val eid: String,
    val type: Type,
    val name: String? = null,
    val parentName: String? = null,
    val thumbnailUrl: String? = null,
    val userState: UserModel.UserState? = null,
    val groupType: GroupType? = null,
    val parent: RecipientModel? = null,
    val endUserMetadata: EndUserMetadata? = null,
    val completedBy: UserModel? = null,
    val completedAt: Date? = null
) {

    enum class Type(val type: String) {
        UNKNOWN("unknown"),
        NETWORK("network"),
        GROUP("group"),
        USER("user"),
        MESSAGE("message"),
        CONVERSATION("conversation");

        companion object {
            /**
             * Matching is exact and case-sensitive on the stored string, so "group" gives GROUP
             * while "Group" or any unlisted value falls back to UNKNOWN instead of throwing.
             */
            fun fromString(type: String): Type {
                return values().firstOrNull { it.type == type } ?: UNKNOWN
            }
        }
    }

    data class EndUserMetadata(
        val permissions: String,
        val role: GroupRole?,
        val isMember: Boolean
    )
}
