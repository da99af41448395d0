/*
 * Decodes a group list whose groups sit under "_embedded" and whose counts sit under "_meta".
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class GroupsCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?,
    @SerializedName("_meta")
    val meta: Meta?
) {
    /**
     * Yields an empty list when "_embedded" is absent, so callers need no null check.
     */
    val groups: List<GroupResponse>
        get() = embedded?.groups ?: emptyList()

    data class Embedded(
        val groups: List<GroupResponse>
    )

    data class Meta(
        val totalMemberships: Int,
        val numDisabledNotifications: Int
    )
}
