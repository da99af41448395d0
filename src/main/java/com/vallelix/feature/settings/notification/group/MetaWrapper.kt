/*
 * Derives the combined all-groups notification status from membership counts, with a pending
 * change overriding them.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.usecase.GroupMetaModel

data class MetaWrapper(val meta: GroupMetaModel.Meta, val inProgress: Boolean) {
    fun toResult(): AllSelectedResult =
        when {
            inProgress -> AllSelectedResult.IN_PROGRESS
            // With totalMemberships 0, this branch matches first, so an empty set reads DISABLED;
            // 3 of 10 disabled falls through to NEUTRAL.
            meta.disabledNotifications >= meta.totalMemberships -> AllSelectedResult.DISABLED
            meta.disabledNotifications <= 0 -> AllSelectedResult.ENABLED
            else -> AllSelectedResult.NEUTRAL
        }
}
