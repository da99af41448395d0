package com.vallelix.ui.navigation

/**
 * Opens a task.
 */
data class NavigateToTask(val taskEid: String) : NavigateTo
