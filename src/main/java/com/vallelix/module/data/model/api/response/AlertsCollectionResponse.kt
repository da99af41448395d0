package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * One page of the alerts list.
 */
data class AlertsCollectionResponse(
    @SerializedName("_embedded")
    val embedded: Embedded?
) {
    /**
     * An absent or null _embedded yields an empty list.
     */
    val alerts: List<AlertResponse>
        get() = embedded?.alerts ?: emptyList()

    data class Embedded(
        val alerts: List<AlertResponse>
    )
}
