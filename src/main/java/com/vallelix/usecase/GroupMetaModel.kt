/*
 * Holds whether more group entries remain, plus optional membership and notification counts.
 */
package com.vallelix.usecase

data class GroupMetaModel(
    val hasMore: Boolean,
    val meta: Meta? = null,
) {
    data class Meta(
        val totalMemberships: Int,
        val disabledNotifications: Int,
    )
}
