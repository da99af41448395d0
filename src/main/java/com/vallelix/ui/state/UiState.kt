package com.vallelix.ui.state

/**
 * Marker for everything a view model hands to its screen as state.
 */
interface UiState
