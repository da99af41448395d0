package com.vallelix.module.data.model.api.request

/**
 * Location may be null; start and end are always required.
 */
data class Event(val allDay: kotlin.Boolean, val end: DateTimeDetails, val location: Location?, val start: DateTimeDetails)
