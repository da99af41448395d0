/*
 * One Retrofit call that fetches a custom page by network and page eid, with its images, videos
 * and files each limited to EID, file and messageType.
 */
package com.vallelix.api.webservice

import com.vallelix.module.data.model.api.response.CustomPageResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface CustomPageService {

    /**
     * Same embeds as JourneyService.getJourneyPage, for a page of the network's own menu.
     */
    @GET(
        "networks/{network_eid}/pages/{page_eid}" +
            "/?embed=images,videos,files&properties[images]=EID,file,messageType" +
            "&properties[videos]=EID,file,messageType" +
            "&properties[files]=EID,file,messageType"
    )
    /**
     * Returns the parsed page directly, and a failed call throws instead.
     */
    suspend fun getPage(
        @Path("network_eid") networkEid: String,
        @Path("page_eid") pageEid: String
    ): CustomPageResponse
}
