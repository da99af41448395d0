package com.vallelix.ui.navigation

/**
 * Opens the alerts list.
 */
object NavigateToAlertsList : NavigateTo
