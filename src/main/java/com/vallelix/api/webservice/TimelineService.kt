package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.PinRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Pinning a message to the top of the network timeline; one message is pinned at a time.
 */
interface TimelineService {

    @POST("networks/{network_eid}/timeline/pin")
    suspend fun pinMessageCo(
        @Path("network_eid") networkEid: String,
        @Body pinRequest: PinRequest
    ): Response<Unit>

    @POST("networks/{network_eid}/timeline/unpin")
    suspend fun unpinMessageCo(
        @Path("network_eid") networkEid: String,
        @Body pinRequest: PinRequest
    ): Response<Unit>
}
