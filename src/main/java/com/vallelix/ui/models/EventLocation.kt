/*
 * Pairs an event's location text with a flag showing whether it was edited.
 */
package com.vallelix.ui.models

data class EventLocation(
    val location: CharSequence,
    val isEdited: Boolean
)
