/*
 * Builds the UI rows for event reminder options from the API response. Each row keeps the minute
 * offset and gets a localized label. A row is checked when any of the event's selected reminders
 * has the same offset. The label is chosen by comparing the offset against whole hours and whole
 * days.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import android.content.Context
import com.vallelix.module.data.model.api.response.EventReminderResponse
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.feature.settings.eventreminders.EventReminderUiModel
import javax.inject.Inject
import nl.vallelix.talpabackstage.R
import org.threeten.bp.Duration

class EventReminderSettingsMapper @Inject constructor(private val context: Context) {

    /**
     * The checked flag matches on the minutesBefore value alone, so duplicate entries in
     * selectedRemindersOfEvent give the same result as a single one.
     */
    fun mapEventReminder(
        eventReminder: EventReminderResponse,
        selectedRemindersOfEvent: List<ReminderModel>
    ) = EventReminderUiModel(
        minutesBefore = eventReminder.minutesBefore,
        text = mapMinutesBefore(eventReminder.minutesBefore),
        checked = selectedRemindersOfEvent.any { it.minutesBefore == eventReminder.minutesBefore }
    )

    fun getEventReminderSuccessMessage() =
        context.getString(R.string.EVENT_REMINDER_SETTINGS_UPDATED)

    private fun mapMinutesBefore(minutesBefore: Int): String {
        val duration = Duration.ofMinutes(minutesBefore.toLong())

        return when {
            duration.isZero -> context.getString(R.string.EVENT_REMIMDER_AT_EVENT)

            // Below 60 minutes, the raw minute count picks both the plural form and the number
            // shown; for example, 45 shows as 45 minutes.
            duration.toHours() < 1 -> context.resources
                .getQuantityString(
                    R.plurals.EVENT_REMIMDER_BEFORE_MINUTES,
                    minutesBefore,
                    minutesBefore
                )

            // From 60 to 1439 minutes, toHours truncates, so 90 minutes shows as 1 hour; from 1440
            // minutes up, days are truncated the same way, so 2000 minutes shows as 1 day.
            duration.toDays() < 1 -> context.resources
                .getQuantityString(
                    R.plurals.EVENT_REMIMDER_BEFORE_HOURS,
                    duration.toHours().toInt(),
                    duration.toHours().toInt()
                )

            else -> context.resources
                .getQuantityString(
                    R.plurals.EVENT_REMIMDER_BEFORE_DAYS,
                    duration.toDays().toInt(),
                    duration.toDays().toInt()
                )
        }
    }
}
