/*
 * Produces the text for a journey enrolment alert by bolding the embedded journey title into the
 * new-journey pattern.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class JourneysAlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context
) {

    fun getAlertText(alert: AlertResponse): SpannableString {
        val journeyTitle = alert.embedded?.journey?.title
        // A null, empty or whitespace-only title uses the fallback string instead, so this method
        // does not return null.
        return if (!journeyTitle.isNullOrBlank()) {
            val unformattedString = context.resources.getString(R.string.ALERT_NEW_JOURNEY)
            spannableStringFormatter.formatSpannableString(
                unformattedString,
                journeyTitle.toBold()
            )
        } else {
            SpannableString(context.resources.getString(R.string.ALERT_NEW_JOURNEY_FALLBACK))
        }
    }
}
