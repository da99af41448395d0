/*
 * Holds a recipient group with its name, emblem URLs, optional parent and member metadata;
 * equality and hashing use eid alone.
 */
package com.vallelix.module.data.model.domain

/**
 *  Domain model for `RecipientGroup`.
 */
data class RecipientGroupModel(
    val eid: String,
    val type: String,
    val emblemThumbnailUrl: String,
    val defaultEmblemThumbnailUrl: String,
    val groupType: GroupType,
    val name: String,
    val parent: RecipientGroupModel?,
    val endUserMetadata: EndUserMetadata?
) {
    data class EndUserMetadata(
        val permissions: String,
        val role: String,
        val isMember: Boolean
    )

    /**
     * Other fields are ignored, so copies of one group with different names or metadata compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        return (other as RecipientGroupModel).eid == eid
    }

    override fun hashCode(): Int = eid.hashCode()
}
