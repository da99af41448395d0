package com.vallelix.feature.compose.event

import kotlinx.coroutines.flow.first

internal suspend fun ComposeEventInteractor.loadUser(loadUser: ComposeEventActions.LoadUser) {
    // A null or empty eid list falls back to the current user.
    val user = if (loadUser.userEIds.isNullOrEmpty()) {
        fetchCurrentUser()
    } else {
        fetchUserByEid(loadUser.userEIds)
    }.first()

    // The cast throws if the first result is not RecipientUser.
    saveUserRecipient(loadUser, (user as ComposeEventResult.RecipientUser).users)
}
