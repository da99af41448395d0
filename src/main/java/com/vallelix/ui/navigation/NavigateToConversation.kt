package com.vallelix.ui.navigation

/**
 * Opens an existing conversation.
 */
data class NavigateToConversation(val conversationEid: String) : NavigateTo
