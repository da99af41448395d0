/*
 * Models an event date as a single month and day or as a start-to-end range, each with a time
 * string.
 */
package com.vallelix.ui.models

sealed class EventDate {
    abstract val time: String

    data class Simple(val month: CharSequence, val day: CharSequence, override val time: String) : EventDate()
    data class Multi(val start: CharSequence, val end: CharSequence, override val time: String) : EventDate()
}
