/*
 * Builds event reminder text from the alert's body and its minutesBefore value. The mapper picks a
 * pluralised pattern and the number shown in it.
 */
package com.vallelix.feature.alerts.formatter

import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter
import java.time.Duration
import javax.inject.Inject

class EventReminderAlertFormatter @Inject constructor(
    private val eventReminderAlertMapper: EventReminderAlertMapper,
    private val spannableStringFormatter: SpannableStringFormatter
) {

    fun getAlertText(alert: AlertResponse): SpannableString {
        val body = (alert.body ?: "").toBold()
        // minutesBefore becomes a Duration so the mapper can choose minutes, hours or days. For
        // example, 90 minutes gives a count of 1 with the hours pattern.
        val duration = Duration.ofMinutes(alert.minutesBefore.toLong())
        val timeUnit = eventReminderAlertMapper.getTimeUnit(duration)
        val alertMessageBaseString = eventReminderAlertMapper.getAlertMessageBaseString(duration)

        // At zero minutes the starting-now pattern takes only the body, so no count argument is
        // passed.
        return if (alert.minutesBefore == 0) {
            spannableStringFormatter.formatSpannableString(
                alertMessageBaseString,
                body
            )
        } else {
            spannableStringFormatter.formatSpannableString(
                alertMessageBaseString,
                timeUnit.toString().toBold(),
                body
            )
        }
    }
}
