/*
 * Holds one reminder row: its offset in minutes, its label and its checked state.
 */
package com.vallelix.feature.settings.eventreminders

data class EventReminderUiModel(
    val minutesBefore: Int,
    val text: String,
    val checked: Boolean
)
