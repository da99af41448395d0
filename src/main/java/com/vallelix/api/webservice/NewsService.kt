/*
 * Creates and edits news items in a network. Both calls use NewMessageRequest, the same body type
 * that MessageService uses for ordinary messages.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface NewsService {

    /**
     * Returns the eid of the new news item; the item itself is fetched later.
     */
    @POST("networks/{network_eid}/news/")
    suspend fun createNews(
        @Path("network_eid") networkEid: String,
        @Body request: NewMessageRequest
    ): ApiObjectResponse

    /**
     * The edit is a PUT to the item's own path, and only the status comes back. To show the
     * server's version of the edited item, the caller must fetch it again.
     */
    @PUT("networks/{network_eid}/news/{news_eid}/")
    suspend fun editNews(
        @Path("network_eid") networkEid: String,
        @Path("news_eid") newsEid: String,
        @Body request: NewMessageRequest
    ): Response<Unit>
}
