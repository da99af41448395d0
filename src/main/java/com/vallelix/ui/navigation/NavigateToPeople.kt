package com.vallelix.ui.navigation

/**
 * Opens the people list.
 */
object NavigateToPeople : NavigateTo
