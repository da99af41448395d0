/*
 * Actions for the default event reminder settings, each carrying the network id it applies to.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

sealed class DefaultEventReminderSettingsAction {
    data class LoadData(
        val networkEid: String
    ) : DefaultEventReminderSettingsAction()

    /**
     * A reminder is identified by its minutesBefore value, not by its position in a list.
     */
    data class SelectEventReminder(
        val networkEid: String,
        val isSelected: Boolean,
        val minutesBefore: Int
    ) : DefaultEventReminderSettingsAction()

    data class Subscribe(
        val networkEid: String
    ) : DefaultEventReminderSettingsAction()
}
