/*
 * Builds the text for a scheduled-news alert by filling the bolded message title into a fixed
 * string resource.
 */
package com.vallelix.util.alert

import android.content.Context
import android.text.SpannableString

import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter

import nl.vallelix.talpabackstage.R

class ScheduledNewsAlertFormatter(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context
) {

    fun getAlertText(alert: AlertResponse): SpannableString {
        val alertMessageBaseString = context.resources.getString(R.string.ALERT_SCHEDULED_NEWS_PUBLISHED)
        // A missing embedded message or title falls back to an empty string, so formatting still
        // gets exactly one bold argument.
        val newsName = alert.embedded?.message?.title ?: ""
        return spannableStringFormatter.formatSpannableString(
            alertMessageBaseString,
            newsName.toBold()
        )
    }
}
