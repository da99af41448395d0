package com.vallelix.ui.navigation

/**
 * Opens the group list.
 */
object NavigateToGroupList : NavigateTo
