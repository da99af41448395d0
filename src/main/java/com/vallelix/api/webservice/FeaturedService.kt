/*
 * Fetches the featured links and files for a whole network or for one of its groups. Both are
 * suspend calls that return the raw Response, so the caller checks isSuccessful before reading the
 * body.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.FeaturedResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Featured links and files of the network or of one group.
 */
interface FeaturedService {

    @GET("networks/{network_eid}/featured/")
    suspend fun getForNetwork(@Path("network_eid") networkEid: String): Response<FeaturedResponse>

    /**
     * Returns the same FeaturedResponse shape as getForNetwork, but the group path limits it to
     * one group.
     */
    @GET("networks/{network_eid}/groups/{group_eid}/featured/")
    suspend fun getForGroup(
        @Path("network_eid") networkEid: String,
        @Path("group_eid") groupEid: String
    ): Response<FeaturedResponse>
}
