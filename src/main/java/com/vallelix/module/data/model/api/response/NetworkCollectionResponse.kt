/*
 * Gson model of a network list nested under "_embedded".
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class NetworkCollectionResponse(
    @SerializedName("_embedded") val embedded: Embedded?
) {
    /**
     * Empty when "_embedded" is missing.
     */
    val networks: List<NetworkResponse>
        get() = embedded?.networks.orEmpty()

    /**
     * A present wrapper with a null networks list also reads as empty through networks.
     */
    data class Embedded(val networks: List<NetworkResponse>?)
}
