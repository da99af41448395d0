/*
 * Loads every tag of the network in one request. The reply nests the list under the _embedded key,
 * which TagsCollectionResponse maps through its inner Embedded class.
 */
package com.vallelix.api.webservice

import com.google.gson.annotations.SerializedName
import com.vallelix.module.data.model.api.response.TagResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface TagService {

    /**
     * All task tags of the network, unpaged.
     */
    @GET("networks/{network_eid}/tags/?embed=tags")
    suspend fun getTags(@Path("network_eid") networkEid: String): TagsCollectionResponse

    data class TagsCollectionResponse(@SerializedName("_embedded") val embedded: Embedded) {
        data class Embedded(val tags: List<TagResponse>)
    }
}
