package com.vallelix.ui.navigation

/**
 * Opens a group.
 */
data class NavigateToGroup(val groupEid: String) : NavigateTo
