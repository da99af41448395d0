/*
 * Retrofit calls for chats under networks/{network_eid}. Conversations are listed, fetched,
 * created, updated, left and marked read. Messages are paged or fetched one at a time.
 * Participants are added, listed in pages or fetched as a full eid list. Fixed embed, properties
 * and sort parameters sit in each path, and Retrofit appends the method's @Query values after
 * them. Calls that only change state return Response<Unit>, which holds just the status.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.request.AddParticipantsRequest
import com.vallelix.module.data.model.api.response.ConversationResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.UsersCollectionResponse
import com.vallelix.module.data.model.api.response.UsersEidsCollectionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Private conversations (chats) and their messages and participants.
 */
interface ChatService {

    /**
     * Sorted by lastUpdated, newest first. updatedBefore pages back through older conversations;
     * updatedAfter fetches those changed since the newest one stored. Both are ISO date-times and
     * a null one is left out of the query.
     */
    @GET(
        "networks/{network_eid}/conversations/?embed=conversations,conversations.participants,conversations.lastMessage" +
            "&sort[lastUpdated]=desc"
    )
    /**
     * limit has no default but comes after parameters that do, so a caller that skips the dates
     * must name it. For example, getConversations(eid, limit = 20) appends only limit=20 to the
     * fixed query.
     */
    suspend fun getConversations(
        @Path("network_eid") networkEid: String,
        @Query("updated_before") updatedBefore: String? = null,
        @Query("updated_after") updatedAfter: String? = null,
        @Query("limit") limit: Int
    ): ConversationsCollectionResponse

    /**
     * Embeds participants and lastMessage the same way the list call does, so a single
     * conversation comes back in the shape of a list item.
     */
    @GET("networks/{network_eid}/conversations/{conversation_eid}/?embed=participants,lastMessage")
    suspend fun getConversation(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String
    ): ConversationResponse

    /**
     * Newest first; olderThan (the created date of the oldest stored message) pages back.
     */
    @GET("networks/{network_eid}/conversations/{conversation_eid}/messages/?embed=messages,messages.author,messages.attachments&sort[created]=desc")
    suspend fun getConversationMessages(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Query("limit") limit: Int,
        @Query("older_than") olderThan: String?
    ): ConversationMessagesCollectionResponse

    /**
     * Looks the message up by its eid under the network alone. Author and attachments are embedded
     * as in getConversationMessages.
     */
    @GET("networks/{network_eid}/messages/{message_eid}/?embed=author,attachments")
    suspend fun getConversationMessage(
        @Path("network_eid") networkEid: String,
        @Path("message_eid") messageEid: String
    ): MessageResponse

    /**
     * Creates a group conversation with the given participants, the active user included.
     */
    @POST("networks/{network_eid}/conversations/")
    suspend fun createConversation(
        @Path("network_eid") networkEid: String,
        @Body request: AddParticipantsRequest
    ): Response<CreatedConversationResponse>

    /**
     * Changes fields of a group conversation, e.g. title, or avatar (the eid of an uploaded
     * image), and returns the conversation.
     */
    @FormUrlEncoded
    @POST("networks/{network_eid}/conversations/{conversation_eid}/")
    suspend fun updateConversation(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @FieldMap fields: Map<String, String>
    ): ConversationResponse

    /**
     * Takes the same AddParticipantsRequest body as createConversation, and the reply body is
     * ignored.
     */
    @POST("networks/{network_eid}/conversations/{conversation_eid}/participants/")
    suspend fun addParticipants(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String,
        @Body request: AddParticipantsRequest
    ): Response<Unit>

    @GET(
        "networks/{network_eid}/conversations/{conversation_eid}/participants/?embed=users" +
            "&properties[users]=avatarThumbnailUrl,EID,external,fullName,name,headerBackgroundUrl,jobTitle,deleted,userState" +
            "&sort[fullName]=asc"
    )
    /**
     * chatEid fills conversation_eid. Users come sorted by fullName with only the listed
     * properties, so offset 20 with limit 20 asks for the 21st to 40th participants in that order.
     */
    suspend fun getParticipantsCo(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") chatEid: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): UsersCollectionResponse

    /**
     * The eids of all participants, unpaged.
     */
    @GET("networks/{network_eid}/conversations/{conversation_eid}/participants/eids/")
    suspend fun getAllParticipantsEids(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") chatEid: String
    ): UsersEidsCollectionResponse

    @POST("networks/{network_eid}/conversations/{conversation_eid}/leave")
    suspend fun leaveConversation(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String
    ): Response<Unit>

    /**
     * Like leaveConversation, this is a POST with no body, and its result is only the status.
     */
    @POST("networks/{network_eid}/conversations/{conversation_eid}/read")
    suspend fun markAsRead(
        @Path("network_eid") networkEid: String,
        @Path("conversation_eid") conversationEid: String
    ): Response<Unit>

    /**
     * embedded is declared non-null, but Gson does not check Kotlin nullability, so a reply
     * without _embedded still leaves it null.
     */
    data class ConversationsCollectionResponse(@SerializedName("_embedded") val embedded: Embedded) {
        data class Embedded(val conversations: List<ConversationResponse>)
    }

    /**
     * Messages arrive in the order the query sorts them, newest created first.
     */
    data class ConversationMessagesCollectionResponse(@SerializedName("_embedded") val embedded: Embedded) {
        data class Embedded(val messages: List<MessageResponse>)
    }

    /**
     * The server's EID key maps to eid. data holds the new conversation's icon thumbnail URL,
     * which may be absent.
     */
    data class CreatedConversationResponse(@SerializedName("EID") val eid: String, val data: Data) {
        data class Data(val iconThumbnailUrl: String?)
    }
}
