/*
 * A closed set of lockout-screen actions: toggling read state, loading a network's statement, and
 * accepting it for a user.
 */
package com.vallelix.ui.activities.activitycontrol

sealed class LockoutAction {
    data class ReadStatement(val isRead: Boolean) : LockoutAction()
    data class LoadStatement(val networkEid: String) : LockoutAction()
    data class AcceptStatement(val networkEid: String, val userEid: String) : LockoutAction()
}
