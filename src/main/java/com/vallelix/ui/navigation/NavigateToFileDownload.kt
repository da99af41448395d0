package com.vallelix.ui.navigation

/**
 * A link to a file, which is downloaded rather than opened.
 */
data class NavigateToFileDownload(val fileEid: String) : NavigateTo
