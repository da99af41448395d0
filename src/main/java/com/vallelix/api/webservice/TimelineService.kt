package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.PinRequest
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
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

    /**
     * The messages pinned to the network timeline, with their author and pinner.
     */
    @GET("networks/{network_eid}/timeline/pinned?embed=messages.author,messages.pinner,messages.attachments," +
            "messages.images,messages.files,messages.videos")
    suspend fun getPinnedMessagesCo(
        @Path("network_eid") networkEid: String
    ): MessagesCollectionResponse
}
