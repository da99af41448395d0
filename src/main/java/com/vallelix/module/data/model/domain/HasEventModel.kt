/*
 * Describes an event message: its start and end times, all-day flag, location, audience,
 * cancellation flag, per-response counts and one response value.
 */
package com.vallelix.module.data.model.domain

import java.time.ZonedDateTime

interface HasEventModel : MessageModel {
    val startDate: ZonedDateTime
    val endDate: ZonedDateTime
    val isAllDay: Boolean
    val location: LocationModel
    val audience: List<UserModel>
    /**
     * The Map type does not require an entry for every EventResponse value.
     */
    val respondersCount: Map<EventResponse, Int>
    val response: EventResponse
    val isCancelled: Boolean

    enum class EventResponse { ATTEND, MAYBE, DECLINE, UNSPECIFIED }
}
