/*
 * Sealed result types covering user list updates, paging, loading state and errors.
 */
package com.vallelix.viewmodel.selectusers

import com.vallelix.module.data.model.domain.UserModel

sealed class SelectUsersResult {
    /**
     * The selected users are held in a Set, so duplicates collapse.
     */
    data class UsersUpdated(val users: List<UserModel>, val selectedUsers: Set<UserModel>) : SelectUsersResult()
    data object SelectionChanged : SelectUsersResult()
    data class HasMoreChanged(val hasMore: Boolean) : SelectUsersResult()
    data object LoadingStarted : SelectUsersResult()
    data object LoadingFinished : SelectUsersResult()
    /**
     * Carries no cause, whereas Error below keeps the Throwable.
     */
    data object LoadingFailed : SelectUsersResult()
    data class Error(val error: Throwable) : SelectUsersResult()
}
