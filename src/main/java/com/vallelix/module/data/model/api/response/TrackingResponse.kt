package com.vallelix.module.data.model.api.response

/**
 * Reply to accepting or declining usage tracking.
 */
data class TrackingResponse(
    val data: Data?
) {
    data class Data(
        val trackingInfo: EndUserMetaDataResponse.TrackingInfo?
    )
}
