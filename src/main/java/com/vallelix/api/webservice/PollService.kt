/*
 * Declares the poll endpoints of a network. Reading, locking and unlocking each have an Rx form
 * (Single or Completable) and a suspend form ending in Co, and the two forms send identical
 * requests. Gson serializes PollRequest, together with its nested PollRecipientRequest and
 * PollAnswerRequest, as the JSON body of create and edit; the eid fields use the upper-case EID
 * key. Vote, unvote, end, lock and unlock take only path ids and send no body. After any of them,
 * the caller reloads the poll through one of the two get methods.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import com.vallelix.module.data.model.api.response.MessageResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Polls. Every change returns no poll, so callers fetch it again with getPoll or getPollCo.
 */
@Suppress("TooManyFunctions")
interface PollService {

    /**
     * The fixed embed asks the server to return the author, recipients, attachments, recent
     * commenters and pinner inline in the same reply.
     */
    @GET("networks/{network_eid}/polls/{poll_eid}/?embed=author,recipient,recipients,attachments,recentCommenters,pinner")
    fun getPoll(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Single<MessageResponse>

    /**
     * Suspend twin of getPoll. Because it returns the body type and not a Response, a non-2xx
     * status throws Retrofit's HttpException.
     */
    @GET("networks/{network_eid}/polls/{poll_eid}/?embed=author,recipient,recipients,attachments,recentCommenters,pinner")
    suspend fun getPollCo(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): MessageResponse

    /**
     * The reply is an ApiObjectResponse, the same type that createNews returns, and not the poll
     * itself.
     */
    @POST("networks/{network_eid}/polls/")
    suspend fun createPoll(
        @Path("network_eid") networkEid: String,
        @Body pollRequest: PollRequest
    ): ApiObjectResponse

    /**
     * The PUT sends a full PollRequest, the same fields as createPoll, including the complete
     * answer list.
     */
    @PUT("networks/{network_eid}/polls/{poll_eid}/")
    suspend fun editPoll(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String,
        @Body pollRequest: PollRequest
    ): Response<Unit>

    /**
     * The chosen option is named in the path, so a vote needs both the poll eid and the option
     * eid.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/options/{option_eid}/vote")
    suspend fun vote(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String,
        @Path("option_eid") optionEid: String
    ): Response<Unit>

    /**
     * No option eid is sent, unlike vote; only the poll is named.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/unvote")
    suspend fun unVote(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Response<Unit>

    /**
     * Closes the poll for voting for good, unlike lock.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/end")
    suspend fun end(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Response<Unit>

    /**
     * The Completable completes on a 2xx reply and signals an error otherwise. lockCo sends the
     * same request.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/lock")
    fun lock(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Completable

    /**
     * Reverses lock at the sibling path. unlockCo sends the same request.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/unlock")
    fun unlock(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Completable

    /**
     * Unlike lock, this returns the Response, so a failing status must be read from it; it is not
     * thrown.
     */
    @POST("networks/{network_eid}/polls/{poll_eid}/lock")
    suspend fun lockCo(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Response<Unit>

    @POST("networks/{network_eid}/polls/{poll_eid}/unlock")
    suspend fun unlockCo(
        @Path("network_eid") networkEid: String,
        @Path("poll_eid") pollEid: String
    ): Response<Unit>
}

/**
 * Body of createPoll and editPoll. allowComments and allowReactions are null, and so left out,
 * unless comments and reactions are set apart for the network.
 */
data class PollRequest(
    val title: String,
    val content: String?,
    val recipient: PollRecipientRequest,
    val answers: List<PollAnswerRequest>,
    val allowComments: Boolean?,
    val allowReactions: Boolean?
)

/**
 * A null eid is a new answer; an existing one keeps its eid when the poll is edited.
 */
data class PollAnswerRequest(@SerializedName("EID") val eid: String?, val title: String)

/**
 * type tells which kind of entity eid names. eid cannot be null here, unlike in PollAnswerRequest.
 */
data class PollRecipientRequest(@SerializedName("EID") val eid: String, val type: String)
