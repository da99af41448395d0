/*
 * Builds the styled text for a scheduled-news alert by inserting the alert's message title, in
 * bold, into a localized template string.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class ScheduledNewsAlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context,
) {
    fun getAlertText(alert: AlertResponse): SpannableString {
        // A missing embedded message or title falls back to an empty string before bolding, so the
        // template still formats.
        return spannableStringFormatter.formatSpannableString(
            context.resources.getString(R.string.ALERT_SCHEDULED_NEWS_PUBLISHED),
            (alert.embedded?.message?.title ?: "").toBold()
        )
    }
}
