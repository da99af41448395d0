/*
 * Carries lockout status and push state for one user in one network.
 */
package com.vallelix.usecase

import com.vallelix.ui.activities.activitycontrol.LockoutState

data class LockoutModel(
    val isUserLockedOut: Boolean,
    val pushState: LockoutState.PushState,
    val networkEid: String,
    val userEid: String,
)
