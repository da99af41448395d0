/*
 * Turns an AlertResponse into display text by choosing a type-specific formatter from the alert
 * type, building it with the injected formatter, context and providers, and asking it for the
 * text. Any type not matched falls through to CommonAlertsFormatter. When the chosen formatter
 * yields null or blank text, the alert is reported through the logger and replaced by the
 * unknown-alert string, so callers receive a non-null SpannableString.
 */
package com.vallelix.feature.alerts.formatter

import android.content.Context
import android.text.SpannableString
import com.vallelix.module.data.model.api.response.AlertResponse
import com.vallelix.module.data.model.api.response.AlertResponse.AlertType.*
import com.vallelix.storage.IDBHandler
import com.vallelix.util.Logger
import com.vallelix.util.SpannableStringFormatter
import javax.inject.Inject

class AlertFormatter @Inject constructor(
    private val spannableStringFormatter: SpannableStringFormatter,
    private val applicationContext: Context,
    private val logger: Logger,
    private val alertsStringProvider: AlertsStringProvider,
    private val dbHandler: IDBHandler
) {

    /**
     * Each branch constructs its formatter on every call instead of injecting it.
     * TaskAlertFormatter is the only one given dbHandler, and EventReminderAlertFormatter gets a
     * freshly built EventReminderAlertMapper.
     */
    fun format(alert: AlertResponse): SpannableString {
        var alertText: SpannableString? = when (alert.alertType) {
            EVENT_REMINDER_NOTIFICATION -> EventReminderAlertFormatter(
                EventReminderAlertMapper(
                    applicationContext
                ), spannableStringFormatter
            ).getAlertText(
                alert
            )

            SCHEDULED_NEWS_PUBLISHED -> ScheduledNewsAlertFormatter(
                spannableStringFormatter,
                applicationContext
            ).getAlertText(
                alert
            )

            DUPLICATED_NEWS_SUCCESS, DUPLICATED_NEWS_FAILED -> DuplicatedNewsAlertFormatter(
                spannableStringFormatter,
                applicationContext
            ).getAlertText(
                alert
            )

            TASK_CREATED, TASK_COMPLETED, TASK_OVERDUE_REMINDER, TASK_OVERDUE, TASK_UPDATED_BY_NON_AUTHOR, TASK_DELETED_BY_NON_AUTHOR -> TaskAlertFormatter(
                spannableStringFormatter,
                applicationContext,
                dbHandler
            ).getAlertText(
                alert
            )

            JOURNEY_PARTICIPANT_ENROLLED -> JourneysAlertFormatter(
                spannableStringFormatter,
                applicationContext
            ).getAlertText(alert)

            AlertResponse.AlertType.NEW_REPLY_IN_UPDATE, NEW_REPLY_IN_THREAD -> CommentRepliesAlertFormatter(
                spannableStringFormatter,
                alertsStringProvider,
                applicationContext
            ).getAlertText(
                alert
            )

            else -> CommonAlertsFormatter().getAlertText(applicationContext, alert)
        }

        // The check catches two cases: a formatter that returns null, such as
        // CommentRepliesAlertFormatter when the alert has no originators list, and text that is
        // empty or only whitespace.
        if (alertText.isNullOrBlank()) {
            logUnknownAlert(alert)
            alertText = SpannableString(applicationContext.getString(alertsStringProvider.unknownAlertId))
        }

        return alertText
    }

    /**
     * Builds a one-line report holding the alert's EID, its type and the embedded message type.
     * The message type is printed as "null" when the alert has no embedded message.
     */
    private fun logUnknownAlert(response: AlertResponse) {
        val alertTypeText = response.alertType.toString()
        val messageType = response.embedded?.message?.messageType
        val errorMessage =
            "Unsupported alert. EID: ${response.eid}" +
                ", type: $alertTypeText" +
                ", Emb. message type: $messageType"

        logger.report(errorMessage)
    }
}
