package com.vallelix.ui.navigation

/**
 * Opens the file list at a folder.
 */
data class NavigateToFileList(val rootFolderEid: String) : NavigateTo
