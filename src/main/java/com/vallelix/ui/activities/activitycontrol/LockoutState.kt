/*
 * Immutable lockout snapshot; the repository replaces it with modified copies.
 */
package com.vallelix.ui.activities.activitycontrol

data class LockoutState(
    val pushState: PushState,
    val isStatementAccepted: Boolean,
    val dailyUsageOver: Boolean
) {
    enum class PushState {
        UNKNOWN, ACTIVE, INACTIVE, REDIRECT
    }
}
