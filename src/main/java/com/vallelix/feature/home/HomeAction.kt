package com.vallelix.feature.home

/**
 * Actions of the main screen.
 */
sealed class HomeAction {
    /** An app link the main screen was opened with, to be turned into a navigation. */
    data class OpenUrl(val url: String) : HomeAction()
}
