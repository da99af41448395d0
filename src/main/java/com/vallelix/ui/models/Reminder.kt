/*
 * Two flags: whether a reminder is active and whether one can be set.
 */
package com.vallelix.ui.models

data class Reminder(
    val isReminderActive: Boolean,
    val canSetReminder: Boolean
)
