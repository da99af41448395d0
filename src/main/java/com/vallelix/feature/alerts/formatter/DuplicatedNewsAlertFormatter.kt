/*
 * Formats the success and failure alerts for news duplication. It chooses the matching string
 * resource and inserts the embedded message title in bold. Other alert types return null.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class DuplicatedNewsAlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val context: Context,
) {

    fun getAlertText(alert: AlertResponse): SpannableString? {
        // A missing message or title becomes an empty string. The message is still built, with an
        // empty bolded argument.
        val title: String = (alert.embedded?.message?.title ?: "")
        return when (alert.alertType) {
            AlertResponse.AlertType.DUPLICATED_NEWS_SUCCESS -> {
                getDuplicationMessage(R.string.ALERT_NEWS_DUPLICATION_SUCCEEDED, title)
            }

            AlertResponse.AlertType.DUPLICATED_NEWS_FAILED -> {
                getDuplicationMessage(R.string.ALERT_NEWS_DUPLICATION_FAILED, title)
            }

            else -> null
        }
    }

    /**
     * The resource text is the format pattern, and the bolded title is its only argument.
     */
    private fun getDuplicationMessage(resId: Int, text: String): SpannableString {
        return spannableStringFormatter.formatSpannableString(
            context.resources.getString(resId),
            text.toBold(),
        )
    }
}
