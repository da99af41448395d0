/*
 * Represents each state the user list screen can be in as one closed set of cases: Success carries
 * the loaded users and a total count, Empty an optional replacement description, and DisplayTerms
 * the API error that triggered it.
 */
package com.vallelix.feature.user.list

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.error.ApiError
import com.vallelix.ui.state.UiState

sealed class UserListUiState : UiState {

    object Loading : UserListUiState()
    data class Success(val users: List<UserResponse>, val total: Int) : UserListUiState()
    data class Empty(val descriptionOverride: String? = null) : UserListUiState()
    data class Error(val throwable: Throwable) : UserListUiState()
    data class DisplayTerms(val apiError: ApiError) : UserListUiState()
    object AllUsersLoaded : UserListUiState()
}
