package com.vallelix.ui.event

/**
 * Marker for one-time events a view model sends to its screen (messages, navigation, pickers).
 */
interface UiEvents
