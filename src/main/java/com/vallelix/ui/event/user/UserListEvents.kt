/*
 * Closed set of user-list events a screen can emit; two carry a network id and a user eid.
 */
package com.vallelix.ui.event.user

import com.vallelix.ui.event.UiEvents

sealed class UserListEvents : UiEvents {
    data class NavigateToConversation(val networkId: String, val recipientEid: String) : UserListEvents()
    data class NavigateToUserDetail(val networkId: String, val eid: String) : UserListEvents()
    data object BlockNavigateToAnonymizedUser : UserListEvents()
}
