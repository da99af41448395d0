package com.vallelix.ui.navigation

/**
 * Opens a poll.
 */
data class NavigateToPoll(val pollEid: String) : NavigateTo
