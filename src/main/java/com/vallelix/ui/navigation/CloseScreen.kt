package com.vallelix.ui.navigation

/**
 * Asks the screen to close, e.g. after its message was deleted.
 */
object CloseScreen : NavigateTo
