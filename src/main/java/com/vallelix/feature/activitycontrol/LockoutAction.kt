/*
 * Closed set of lockout statement actions: load by network id, mark read or unread, and accept for
 * a network and user.
 */
package com.vallelix.feature.activitycontrol

sealed class LockoutAction {
    data class LoadStatement(
        val networkEid: String
    ) : LockoutAction()

    data class ReadStatement(
        val isRead: Boolean
    ) : LockoutAction()

    data class AcceptStatement(
        val networkEid: String,
        val userEid: String
    ) : LockoutAction()
}
