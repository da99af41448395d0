/*
 * Maps how long before an event a reminder fires to a localised pattern and to the number placed
 * in it. Both methods use the same thresholds, so the pattern and the count agree.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import java.time.Duration
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class EventReminderAlertMapper @Inject constructor(private val context: Context) {

    /**
     * Chooses the unit by truncating: under an hour uses minutes, under a day uses hours, and
     * anything longer uses whole days. For example, 1500 minutes is 1 day, and the remaining hour
     * is dropped.
     */
    fun getAlertMessageBaseString(durationBefore: Duration): String = when {
        durationBefore.isZero -> context.resources.getString(R.string.NOTIFICATION_ALERT_EVENT_STARTING_NOW)
        durationBefore.toHours() < 1 -> context.resources.getQuantityString(
            R.plurals.NOTIFICATION_ALERT_EVENT_STARTING_MINUTES,
            durationBefore.toMinutes().toInt()
        )

        durationBefore.toDays() < 1 -> context.resources.getQuantityString(
            R.plurals.NOTIFICATION_ALERT_EVENT_STARTING_HOURS,
            durationBefore.toHours().toInt()
        )

        else -> context.resources.getQuantityString(
            R.plurals.NOTIFICATION_ALERT_EVENT_STARTING_DAYS,
            durationBefore.toDays().toInt()
        )
    }

    /**
     * Returns the same truncated count that getAlertMessageBaseString passes as the plural
     * quantity. The thresholds of both methods must stay in step.
     */
    fun getTimeUnit(durationBefore: Duration): Int = when {
        durationBefore.isZero -> 0
        durationBefore.toHours() < 1 -> durationBefore.toMinutes().toInt()
        durationBefore.toDays() < 1 -> durationBefore.toHours().toInt()
        else -> durationBefore.toDays().toInt()
    }
}
