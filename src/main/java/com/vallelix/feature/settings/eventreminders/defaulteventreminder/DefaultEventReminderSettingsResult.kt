/*
 * Outcome of loading a network's reminders: either the available reminders together with the
 * currently selected ones, or the error that occurred.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

sealed class DefaultEventReminderSettingsResult {

    data class RemindersLoaded(
        val reminders: List<EventReminderResponse>,
        val selectedReminders: List<ReminderModel>
    ) : DefaultEventReminderSettingsResult()

    data class Error(val error: Throwable) : DefaultEventReminderSettingsResult()
}
