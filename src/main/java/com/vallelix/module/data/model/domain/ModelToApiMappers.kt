/*
 * Maps domain enums back to API enums: event answers become RSVP statuses, and message statuses
 * become API statuses or null.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * An exhaustive when, so a new EventResponse value will not compile until it is mapped; ATTEND
 * becomes YES and DECLINE becomes NO.
 */
fun HasEventModel.EventResponse.toMessageRsvpStatus(): MessageResponse.RsvpStatus = when (this) {
    HasEventModel.EventResponse.ATTEND -> MessageResponse.RsvpStatus.YES
    HasEventModel.EventResponse.MAYBE -> MessageResponse.RsvpStatus.MAYBE
    HasEventModel.EventResponse.DECLINE -> MessageResponse.RsvpStatus.NO
    HasEventModel.EventResponse.UNSPECIFIED -> MessageResponse.RsvpStatus.UNSPECIFIED
}

/**
 * Null for a status the API cannot filter on.
 */
fun toMessageStatus(status: HasStatusModel.Status?): MessageResponse.Status? = when (status) {
    HasStatusModel.Status.PUBLISHED -> MessageResponse.Status.PUBLISHED
    HasStatusModel.Status.SCHEDULED -> MessageResponse.Status.SCHEDULED
    HasStatusModel.Status.DRAFT -> MessageResponse.Status.DRAFT
    HasStatusModel.Status.DUPLICATED -> MessageResponse.Status.DUPLICATED
    // UNKNOWN and a missing status both give null.
    HasStatusModel.Status.UNKNOWN, null -> null
}
