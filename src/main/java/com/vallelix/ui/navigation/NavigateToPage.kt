package com.vallelix.ui.navigation

/**
 * Opens a custom page.
 */
data class NavigateToPage(val pageEid: String) : NavigateTo
