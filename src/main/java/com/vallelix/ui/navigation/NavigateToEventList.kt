package com.vallelix.ui.navigation

/**
 * Opens the event list.
 */
object NavigateToEventList : NavigateTo
