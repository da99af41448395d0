/*
 * Builds the reminder text for an event alert from a base string that the mapper picks for the
 * lead time. The bolded event title is always filled in, and for a nonzero lead time a bolded time
 * unit from the mapper is filled in before it.
 */
package com.vallelix.util.alert

import android.text.SpannableString

import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.ui.fragments.alerts.EventReminderAlertMapper
import com.vallelix.util.SpannableStringFormatter

import org.threeten.bp.Duration

class EventReminderAlertFormatter(
    private val eventReminderAlertMapper: EventReminderAlertMapper,
    private val spannableStringFormatter: SpannableStringFormatter
) {

    fun getAlertText(alert: AlertResponse): SpannableString {
        // A null body becomes an empty bold title rather than failing.
        val eventTitle = (alert.body ?: "").toBold()
        val duration = Duration.ofMinutes(alert.minutesBefore)
        val timeUnit = eventReminderAlertMapper.getTimeUnit(duration)
        val alertMessageBaseString = eventReminderAlertMapper.getAlertMessageBaseString(duration)
        // With zero minutes the title is the only argument. Otherwise the unit comes first, then
        // the title, so the argument order must match the base string's placeholders.
        return if (alert.minutesBefore == 0L) {
            spannableStringFormatter.formatSpannableString(alertMessageBaseString, eventTitle)
        } else {
            spannableStringFormatter.formatSpannableString(
                alertMessageBaseString,
                "$timeUnit".toBold(),
                eventTitle
            )
        }
    }
}
