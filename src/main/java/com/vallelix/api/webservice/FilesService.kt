package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.MessagesCollectionResponse

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * File lists. The parameter names follow GetFilesUseCase, whose callers pass the folder eid as type
 * and the search term as parentEid (groupEid for the recent files).
 */
interface FilesService {

    @GET("networks/{network_eid}/files/recent/?embed=messages,messages.author")
    suspend fun getRecentFiles(
        @Path("network_eid") networkEid: String,
        @Query("q") groupEid: String?,
        @Query("offset") offset: Int,
        @Query("limit") count: Int
    ): MessagesCollectionResponse

    /**
     * The files and folders in folder type; with a search term (isGroupEid true) the whole tree
     * below the folder is searched.
     */
    @GET("networks/{network_eid}/files/?embed=messages,messages.author")
    suspend fun getFiles(
        @Path("network_eid") networkEid: String,
        @Query("parent") type: String,
        @Query("q") parentEid: String?,
        @Query("recursive") isGroupEid: Boolean,
        @Query("offset") offset: Int,
        @Query("limit") count: Int
    ): MessagesCollectionResponse
}
