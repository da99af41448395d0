package com.vallelix.ui.navigation

/**
 * Opens the preview of a file.
 */
data class NavigateToFilePreview(
    val fileUrl: String,
    val fileName: String,
    val mimeType: String,
    val networkEid: String,
) : NavigateTo
