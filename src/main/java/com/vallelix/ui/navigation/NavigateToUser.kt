package com.vallelix.ui.navigation

/**
 * Opens a user's profile.
 */
data class NavigateToUser(val userEid: String) : NavigateTo
