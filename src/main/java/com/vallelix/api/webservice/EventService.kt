/*
 * Creates and edits events in a network as suspend calls. Both calls send the same EventRequest
 * body and return only the HTTP Response, so callers read the outcome from its status code.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.EventRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface EventService {

    /**
     * Posts the event to the network's event collection. Retrofit's Unit converter drops any reply
     * body, so the new event's data does not come back through this call.
     */
    @POST("networks/{network_eid}/events/")
    suspend fun createEvent(
        @Path("network_eid") networkId: String,
        @Body event: EventRequest
    ): Response<Unit>

    @PUT("networks/{network_eid}/events/{event_eid}/")
    suspend fun editEvent(
        @Path("network_eid") networkId: String,
        @Path("event_eid") eventId: String,
        @Body event: EventRequest
    ): Response<Unit>
}
