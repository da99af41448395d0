package com.vallelix.module.data.model.api.request

/**
 * date as yyyy-MM-dd, time as HH:mm (null for an all-day event), timeZone as a zone id.
 */
data class DateTimeDetails(
    val date: String,
    val time: String?,
    val timeZone: String
)
