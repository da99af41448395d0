/*
 * Outcomes of the event reminder interactor. Loads and saves each have their own failure, so the
 * reducer can tell which step failed.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel

/**
 * Only RemindersLoaded carries data for the list; the other results feed the one-off messages.
 */
sealed class EventReminderResult {
    /**
     * The reminder options of the network with the ones selected for the event.
     */
    data class RemindersLoaded(
        val reminders: List<EventReminderResponse>,
        val selectedRemindersOfEvent: List<ReminderModel>
    ) : EventReminderResult()

    data class LoadDataFailed(val error: Throwable) : EventReminderResult()
    data object SetEventReminderSuccess : EventReminderResult()
    data class SetEventReminderFailed(val error: Throwable) : EventReminderResult()
}
