/*
 * Holds whether the user is locked out, the push state, and two EID strings.
 */
package com.vallelix.feature.activitycontrol.usecase

import com.vallelix.feature.activitycontrol.LockoutState

data class LockoutModel(
    val isUserLockedOut: Boolean,
    val pushState: LockoutState.PushState,
    val networkEid: String,
    val userEid: String
)
