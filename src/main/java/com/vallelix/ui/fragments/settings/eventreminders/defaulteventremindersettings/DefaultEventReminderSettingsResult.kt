/*
 * The two outcomes the interactor emits: the full reminder list with the selected minute values,
 * or a throwable from a failed load or save.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings

import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

sealed class DefaultEventReminderSettingsResult {
    data class RemindersLoaded(
        val reminders: List<EventReminderResponse>,
        val selectedReminders: List<ReminderModel>,
    ) : DefaultEventReminderSettingsResult()

    data class Error(
        val error: Throwable,
    ) : DefaultEventReminderSettingsResult()
}
