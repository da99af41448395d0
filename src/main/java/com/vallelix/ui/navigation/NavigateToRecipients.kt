package com.vallelix.ui.navigation

/**
 * Opens the recipients of a message.
 */
data class NavigateToRecipients(val messageEid: String) : NavigateTo
