/*
 * Wraps a message response as an event model: every property is read once at construction from the
 * response's event, metadata and embedded data. The shared MessageModel members come from a
 * LegacyMessageModel built from the same response.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.time.ZonedDateTime

class LegacyHasEventModel(message: MessageResponse) : HasEventModel, MessageModel by LegacyMessageModel(message) {
    /**
     * The non-null assertion throws at construction when the response has no event, so only build
     * this for event messages.
     */
    private val event: MessageResponse.Event = message.event!!

    override val endDate: ZonedDateTime = event.end.dateTime
    override val startDate: ZonedDateTime = event.start.dateTime
    override val isAllDay: Boolean = event.isAllDay
    override val isCancelled: Boolean = event.isCanceled
    override val location: LocationModel = LocationModel(event.location?.description)
    /**
     * fromLegacy is called directly on a possibly null rsvp, so that mapping must accept null.
     */
    override val response: HasEventModel.EventResponse = message.endUserMetadata?.rsvp.fromLegacy()
    override val audience: List<UserModel> = message.embedded?.audience?.map { it.toModel() } ?: emptyList()
    /**
     * If two legacy keys map to the same response, toMap keeps the count of the later entry.
     */
    override val respondersCount: Map<HasEventModel.EventResponse, Int> = message.event?.responderCounts?.entries?.map { it.key.fromLegacy() to it.value }?.toMap() ?: emptyMap()

}
