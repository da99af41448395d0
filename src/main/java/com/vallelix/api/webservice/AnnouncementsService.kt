/*
 * Retrofit calls for a network's feature announcements. getAnnouncements reads one page by limit
 * and offset with embeds the caller chooses. markAsRead posts once per announcement and returns
 * only the HTTP status.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Feature announcements ("what's new") of a network, newest first.
 */
interface AnnouncementsService {

    @GET("networks/{network_eid}/feature-announcements/")
    suspend fun getAnnouncements(
        @Path("network_eid") networkEid: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("embed") embed: String
    ): AnnouncementsCollectionResponse

    @POST("networks/{network_eid}/feature-announcements/{announcement_eid}/read")
    suspend fun markAsRead(
        @Path("network_eid") networkEid: String,
        @Path("announcement_eid") announcementEid: String
    ): Response<Unit>

    /**
     * Gson leaves embedded null when the reply has no _embedded object, so callers must check it
     * before they read announcements.
     */
    data class AnnouncementsCollectionResponse(@SerializedName("_embedded") val embedded: Embedded?) {
        data class Embedded(val announcements: List<FeatureAnnouncementResponse>)
    }
}
