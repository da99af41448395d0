/*
 * Holds the editable state of an event being composed and turns it into an EventRequest for the
 * API. toEventRequest builds the request from private helpers for recipients, header background
 * and event timing, and each helper reads only this model's immutable properties. The
 * recipient-editing methods return new lists and leave this model unchanged, so callers must put
 * the result into a new copy of the model.
 */
package com.vallelix.feature.compose.event

import android.content.Context
import com.vallelix.extensions.DATE_FORMATTER_YEAR_MONTH_DAY
import com.vallelix.extensions.TIME_FORMATTER_24
import com.vallelix.extensions.empty
import com.vallelix.module.data.model.api.request.DateTimeDetails
import com.vallelix.module.data.model.api.request.Event
import com.vallelix.module.data.model.api.request.EventRequest
import com.vallelix.module.data.model.api.request.Location
import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.api.request.MessageRecipientRequest
import com.vallelix.module.data.model.domain.MessageModel
import nl.vallelix.talpabackstage.R
import java.time.LocalDateTime
import java.time.ZoneId

data class ComposeEventModel(
    val eid: String,
    val recipients: List<ComposeEventRecipientModel> = emptyList(),
    val title: String = String.empty(),
    val body: String? = String.empty(),
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val headerAttachmentEid: String? = null,
    val location: String = String.empty(),
    val isAllDay: Boolean,
    val headerBackgroundUrl: String? = null,
    val isCommentable: Boolean = false,
    val isReactable: Boolean = false,
) {
    /**
     * When applySettings is false, commenting is always sent as enabled and reactable as null,
     * whatever the model's flags say. The body is wrapped in a paragraph tag.
     */
    fun toEventRequest(networkEid: String, applySettings: Boolean): EventRequest {
        return EventRequest(
            type = MessageModel.Type.EVENT.type,
            isCommentable = if (applySettings) isCommentable else true,
            isReactable = if (applySettings) isReactable else null,
            title = title,
            recipients = getEventRecipients(networkEid),
            headerBackground = getHeaderBackground(),
            event = getEvent(),
            body = "<p>$body</p>",
        )
    }

    /**
     * With no recipients this returns an empty string, and with one it returns that recipient's
     * name. With more it returns the count and the localized title, so three recipients give "3 "
     * followed by the title.
     */
    fun getRecipientName(context: Context): String {
        return when {
            recipients.isEmpty() -> String.empty()
            recipients.size == 1 -> recipients.lastOrNull()?.name.orEmpty()
            else -> "${recipients.size} ${context.getString(R.string.RECIPIENTS_LIST_TITLE)}"
        }
    }

    /**
     * Copies the list, clears the copy and refills it, so the result holds exactly eventRecipient
     * in its given order.
     */
    fun addRecipients(eventRecipient: List<ComposeEventRecipientModel>): List<ComposeEventRecipientModel> =
        recipients.toMutableList().apply {
            clear()
            addAll(eventRecipient)
        }

    /**
     * Always returns a new empty list and leaves recipients as they are.
     */
    fun clearRecipients(): List<ComposeEventRecipientModel> =
        recipients.toMutableList().apply {
            clear()
        }

    /**
     * Returns null when there is no header attachment. Otherwise it wraps the eid as the file id.
     */
    private fun getHeaderBackground() =
        headerAttachmentEid?.let { headerFileId ->
            MessageAttachmentRequest(fileId = headerFileId)
        }

    /**
     * Both start and end carry the device's default zone id, and the local date-times are
     * formatted without conversion.
     */
    private fun getEvent(): Event {
        // All-day events are sent with the end date moved to the following day
        val eventDetailsEndDate = if (isAllDay) endDate.plusDays(1L) else endDate
        return Event(
            hideFromTimeRange = isAllDay,
            end = DateTimeDetails(
                DATE_FORMATTER_YEAR_MONTH_DAY.format(eventDetailsEndDate),
                getEndTime(),
                ZoneId.systemDefault().id,
            ),
            location = Location(location),
            start = DateTimeDetails(
                DATE_FORMATTER_YEAR_MONTH_DAY.format(startDate),
                getStartTime(),
                ZoneId.systemDefault().id,
            ),
        )
    }

    /**
     * All-day events send no times, only dates.
     */
    private fun getStartTime() =
        if (isAllDay) null else TIME_FORMATTER_24.format(startDate)

    private fun getEndTime() =
        if (isAllDay) null else TIME_FORMATTER_24.format(endDate)

    /**
     * The recipient whose eid matches networkEid is sent with the NETWORK type. Every other
     * recipient keeps its own type.
     */
    private fun getEventRecipients(networkEid: String): List<MessageRecipientRequest> {
        return recipients.map {
            MessageRecipientRequest(
                eid = it.eid,
                type = if (networkEid == it.eid) {
                    RecipientType.NETWORK.type
                } else {
                    it.type.type
                },
            )
        }
    }

}
