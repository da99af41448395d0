/*
 * Requests from the event reminder screen. Loading, subscribing and saving name both the network
 * and the event, while a toggle needs only the event.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

sealed class EventReminderAction {
    /**
     * Subscribe starts the flow of options and selection; the screen gets no rows without it.
     */
    data class Subscribe(val networkEid: String, val messageEid: String) : EventReminderAction()
    data class LoadData(val networkEid: String, val messageEid: String) : EventReminderAction()
    /**
     * Saves the selection held locally at that moment.
     */
    data class SetEventReminder(val networkEid: String, val messageEid: String) : EventReminderAction()

    /**
     * minutesBefore identifies the toggled reminder row.
     */
    data class SelectEventReminder(
        val messageEid: String,
        val isSelected: Boolean,
        val minutesBefore: Int
    ) : EventReminderAction()
}
