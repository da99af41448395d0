/*
 * Fetches the current user when userEIds is null or empty, or the users with those eids otherwise,
 * then saves only the first result as recipients.
 */
package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.first

internal suspend fun ComposeEventInteractor.saveLoadedUser(action: ComposeEventActions.LoadUser) {
    val user = if (action.userEIds.isNullOrEmpty()) {
        fetchCurrentUser()
    } else {
        fetchUserByEid(action.userEIds)
    }.first()

    // If that first result is not RecipientUser, the cast throws ClassCastException.
    saveUserRecipient(action, (user as ComposeEventResult.RecipientUser).users)
}
