package com.vallelix.ui.navigation

/**
 * Opens the organization chart.
 */
object NavigateToOrganization : NavigateTo
