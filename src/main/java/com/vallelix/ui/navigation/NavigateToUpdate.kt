package com.vallelix.ui.navigation

/**
 * Opens an update.
 */
data class NavigateToUpdate(val messageEid: String) : NavigateTo
