package com.vallelix.ui.navigation

/**
 * Opens the task list.
 */
object NavigateToTaskList : NavigateTo
