package com.vallelix.usecase.model

/**
 * Body of the timezone update of a user, e.g. "Europe/Amsterdam".
 */
data class TimeZoneRequestBody(val timeZone: String)
