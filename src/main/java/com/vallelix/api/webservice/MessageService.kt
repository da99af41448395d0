package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.EditedMessageRequest
import com.vallelix.module.data.model.api.request.NewMessageRequest
import com.vallelix.module.data.model.api.response.ApiResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessagesCollectionResponse
import com.vallelix.module.data.model.domain.ReminderModel

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Messages of any type (updates, comments, news, events, files). As in UserService, a method whose
 * name ends in Co is the suspend twin of the Rx one and sends the same request.
 */
@Suppress("TooManyFunctions")
interface MessageService {

    /**
     * The embed and properties of the message come in the map, from MessageDetailEmbedProvider.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/")
    fun getMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @QueryMap embed: Map<String, String>
    ): Single<MessageResponse>

    @GET("networks/{network_eid}/messages/{message_eid}/")
    suspend fun getMessageCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @QueryMap embed: Map<String, String>
    ): MessageResponse

    /**
     * messageFilter narrows the list, e.g. parent (comments of a message), parentCommentEID
     * (replies), type, status and date_before (news).
     */
    @GET("networks/{network_eid}/messages/?embed=messages,messages.author,messages.attachments,messages.images,messages.files,messages.videos")
    suspend fun getMessages(
        @Path("network_eid") eid: String,
        @Query("offset") skip: Int,
        @Query("limit") limit: Int,
        @QueryMap messageFilter: Map<String, String>
    ): MessagesCollectionResponse

    /**
     * Earlier versions of an edited message, each a full message.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/history/?embed=messages,messages.author")
    suspend fun getMessageHistory(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): MessagesCollectionResponse

    @POST("networks/{network_eid}/messages/")
    suspend fun createMessage(
        @Path("network_eid") networkEid: String,
        @Body request: NewMessageRequest
    ): ApiResponse

    @PUT("networks/{network_eid}/messages/{message_eid}/")
    suspend fun updateMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Body request: EditedMessageRequest
    ): Response<Unit>

    /**
     * Sets the user's reminders of an event; an empty list removes them. Returns the event.
     */
    @POST("networks/{network_eid}/messages/{message_eid}/reminders")
    fun setEventReminders(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String,
        @Body reminders: List<ReminderModel>
    ): Single<MessageResponse>

    @POST("networks/{network_eid}/messages/{message_eid}/read")
    fun markMessageRead(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Completable

    @POST("networks/{network_eid}/messages/{message_eid}/read")
    suspend fun markMessageReadCo(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): Response<Unit>

    /**
     * News items are marked read on the news resource rather than the message one.
     */
    @POST("networks/{network_eid}/news/{news_eid}/read")
    fun markNewsItemRead(
        @Path("network_eid") networkEid: String,
        @Path("news_eid") newsEid: String
    ): Completable

    @POST("networks/{network_eid}/news/{news_eid}/read")
    suspend fun markNewsItemReadCo(
        @Path("network_eid") networkEid: String,
        @Path("news_eid") newsEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/news/{news_eid}/acknowledge")
    suspend fun markAcknowledged(
        @Path("network_eid") networkEid: String,
        @Path("news_eid") newsEid: String
    ): Response<Unit>

    /**
     * Title, description and preview image of any web page, for link embeds.
     */
    @GET("metadata/")
    suspend fun getUrlMetadata(@Query("url") url: String): MessageResponse.Embed

    @POST("networks/{network_eid}/users/{user_eid}/report")
    fun reportUser(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Call<Void>

    @POST("networks/{network_eid}/users/{user_eid}/report")
    suspend fun reportUserCo(
        @Path("network_eid") networkEid: String,
        @Path("user_eid") userEid: String
    ): Response<Unit>
}
