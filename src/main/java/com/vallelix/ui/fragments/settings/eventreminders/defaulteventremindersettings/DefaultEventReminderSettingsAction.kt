/*
 * Lists the requests the default reminder screen sends (load, subscribe and toggle one reminder),
 * each keyed by networkEid.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings

sealed class DefaultEventReminderSettingsAction {
    data class LoadData(val networkEid: String) : DefaultEventReminderSettingsAction()

    data class Subscribe(val networkEid: String) : DefaultEventReminderSettingsAction()

    data class SelectEventReminder(
        val networkEid: String,
        val isSelected: Boolean,
        val minutesBefore: Int
    ) : DefaultEventReminderSettingsAction()
}
