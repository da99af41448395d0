/*
 * Event payload whose hideFromTimeRange flag Gson writes and reads under the JSON name allDay.
 */
package com.vallelix.module.data.model.api.request

import com.google.gson.annotations.SerializedName

data class Event(@SerializedName("allDay") val hideFromTimeRange: kotlin.Boolean, val end: DateTimeDetails, val location: Location?, val start: DateTimeDetails)
