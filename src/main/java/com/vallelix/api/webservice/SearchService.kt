package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.SearchResponse
import com.vallelix.module.data.model.api.response.SuggestionsResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface SearchService {

    /**
     * Searches all the types listed in types (e.g. "user,message:news") at once; embed names the
     * result lists to return and applicationWhiteList the properties[...] of each.
     */
    @GET("networks/{network_eid}/search/")
    suspend fun search(
        @Path("network_eid") networkEid: String?,
        @Query("q") query: String?,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int = 0,
        @Query("embed") embed: String,
        @Query("type") types: String,
        @QueryMap applicationWhiteList: Map<String, String>
    ): SearchResponse

    /**
     * Suggestions while typing, for the entity kinds listed in entityScope.
     */
    @GET("networks/{network_eid}/search/suggestions/")
    suspend fun getSuggestions(
        @Path("network_eid") networkEid: String,
        @Query("q") query: String,
        @Query("entity_scope") entityScope: String
    ): SuggestionsResponse
}
