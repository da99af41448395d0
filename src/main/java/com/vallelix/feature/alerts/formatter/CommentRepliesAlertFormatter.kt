/*
 * Builds the text for reply alerts. It picks a string resource from the alert type and the
 * originator count. The body comes from the embedded message for update replies, or from the
 * parent comment for thread replies. The string is then filled with bolded originator names. Any
 * other alert type returns null, and so does a resource that does not fit, which lets
 * AlertFormatter substitute its fallback.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.extensions.toBold
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.util.SpannableStringFormatter
import javax.inject.Inject

class CommentRepliesAlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val provider: AlertsStringProvider,
    private val context: Context
) {

    fun getAlertText(alert: AlertResponse): SpannableString? {
        val text: String
        val body: String?
        when (alert.alertType) {
            AlertResponse.AlertType.NEW_REPLY_IN_UPDATE -> {
                val textRes = provider.getReplyInUpdateId(
                    alert.embedded?.message?.messageType,
                    alert.numOriginators
                )
                // A resource ID of 0 means the provider has no string for this message type and
                // count. Returning null here skips getString, which throws for that ID.
                if (textRes == 0) {
                    return null
                }
                text = context.resources.getString(textRes)
                body = alert.embedded?.message?.body
            }

            AlertResponse.AlertType.NEW_REPLY_IN_THREAD -> {
                text = context.resources.getString(provider.getReplyInThreadId(alert.numOriginators))
                body = alert.embedded?.comment?.embedded?.parentComment?.body
            }

            else -> return null
        }

        val originators = alert.embedded?.originators
        val firstName = originators?.getOrNull(0)?.fullName
        val secondName = originators?.getOrNull(1)?.fullName
        // The originator count selects one of the argument layouts below. For example, five
        // originators give the first name in bold, then "4", then the body as the last argument.
        val count = originators?.size

        // Two names, one name, or the first name plus the number of other originators
        return when (count) {
            2 -> spannableStringFormatter.formatSpannableString(
                text,
                firstName?.toBold(),
                secondName?.toBold(),
                body
            )

            1 -> spannableStringFormatter.formatSpannableString(
                text,
                firstName?.toBold(),
                body
            )

            // A missing originators list yields null, so the caller shows its unknown-alert text.
            null -> null

            else -> spannableStringFormatter.formatSpannableString(
                text,
                firstName?.toBold(),
                (count - 1).toString(),
                body
            )
        }
    }
}
