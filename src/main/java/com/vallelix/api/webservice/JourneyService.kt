/*
 * Declares Retrofit suspend calls for journeys in a network: listing, reading one journey,
 * completing a step, marking a journey started, reading and answering a question step, and loading
 * a page step with its media. The calls that change a journey return the updated JourneyResponse,
 * except markJourneyAsViewed, which returns only a status.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.request.QuestionRequest
import com.vallelix.module.data.model.api.response.CustomPageResponse
import com.vallelix.module.data.model.api.response.JourneyCollectionResponse
import com.vallelix.module.data.model.api.response.JourneyResponse
import com.vallelix.module.data.model.api.response.QuestionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * For example, getJourneys("n1", offset = 10) requests networks/n1/journeys with limit=10,
 * offset=10, embed=journeys, view_as=participant and sort[enrolledAt]=asc, which is the second
 * page.
 */
interface JourneyService {
    /**
     * Pages of 10 from offset 0 by default, sorted by enrolment time ascending and seen as a
     * participant; a null status leaves the progress filter out of the query.
     */
    @GET("networks/{network_eid}/journeys")
    suspend fun getJourneys(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int = 10,
        @Query("offset") offset: Int = 0,
        @Query("embed") embed: String = "journeys",
        @Query("view_as") viewAs: String = "participant",
        @Query("progress") status: String? = null,
        @Query("sort[enrolledAt]") order: String = "asc",
    ): JourneyCollectionResponse

    /**
     * Uses the same embed and view_as defaults as getJourneys, so a single journey is fetched from
     * the participant's view as in the list.
     */
    @GET("networks/{network_eid}/journeys/{journey_eid}")
    suspend fun getJourneyDetails(
        @Path("network_eid") networkEid: String,
        @Path("journey_eid") journeyEid: String,
        @Query("embed") embed: String = "journeys",
        @Query("view_as") viewAs: String = "participant",
    ): JourneyResponse

    @POST("networks/{network_eid}/journeys/{journey_eid}/steps/{step_eid}/complete")
    suspend fun markStepAsDone(
        @Path("network_eid") networkEid: String,
        @Path("journey_eid") journeyEid: String,
        @Path("step_eid") stepEid: String
    ): JourneyResponse

    /**
     * Posts to participant/start with no body; a non-2xx reply comes back in the Response instead
     * of throwing.
     */
    @POST("networks/{network_eid}/journeys/{journey_eid}/participant/start")
    suspend fun markJourneyAsViewed(
        @Path("network_eid") networkEid: String,
        @Path("journey_eid") journeyEid: String,
    ): Response<Unit>

    /**
     * Question steps use the steps/questions/ path, while markStepAsDone uses
     * steps/{step_eid}/complete. The QuestionRequest is serialized as the JSON body by the
     * configured converter.
     */
    @POST("networks/{network_eid}/journeys/{journey_eid}/steps/questions/{step_eid}/submit")
    suspend fun submitAnswer(
        @Path("network_eid") networkEid: String,
        @Path("journey_eid") journeyEid: String,
        @Path("step_eid") stepEid: String,
        @Body questionRequest: QuestionRequest
    ): JourneyResponse

    @GET("networks/{network_eid}/journeys/{journey_eid}/steps/questions/{step_eid}")
    suspend fun getQuestion(
        @Path("network_eid") networkEid: String,
        @Path("journey_eid") journeyEid: String,
        @Path("step_eid") stepEid: String
    ): QuestionResponse

    /**
     * The properties queries limit each embedded image, video and file to its EID, file and
     * messageType.
     */
    @GET(
        "networks/{network_eid}/journeys/{journey_eid}/steps/{step_eid}" +
            "/?embed=images,videos,files&properties[images]=EID,file,messageType" +
            "&properties[videos]=EID,file,messageType" +
            "&properties[files]=EID,file,messageType"
    )
    /**
     * The pageEid argument fills the step_eid placeholder.
     */
    suspend fun getJourneyPage(
        @Path("network_eid") networkEid: String,
        @Path("journey_eid") journeyEid: String,
        @Path("step_eid") pageEid: String
    ): CustomPageResponse
}
