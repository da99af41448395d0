package com.vallelix.ui.navigation

/**
 * Opens a news item.
 */
data class NavigateToNewsItem(val messageEid: String) : NavigateTo
