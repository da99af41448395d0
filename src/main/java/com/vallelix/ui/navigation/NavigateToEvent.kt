package com.vallelix.ui.navigation

/**
 * Opens an event.
 */
data class NavigateToEvent(val messageEid: String) : NavigateTo
