package com.vallelix.ui.navigation

/**
 * Opens a web address outside the app.
 */
data class NavigateToBrowser(val url: String) : NavigateTo
