/*
 * Gson model of a search reply, pairing counts under "_meta" with hit lists under "_embedded";
 * each count field has a matching list, except privateMessages, whose hits are the conversations
 * list.
 */
package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

/**
 * Search hits per item type, with the total number of hits of each type.
 */
data class SearchResponse(
    @SerializedName("_meta") val meta: Meta,
    @SerializedName("_embedded") val embedded: Embedded
) {
    /**
     * The counts sit one level deeper, so the JSON reads "_meta": {"numberOfHits": {...}}.
     */
    data class Meta(val numberOfHits: NumberOfHits) {
        /**
         * A type absent from the JSON counts 0 hits.
         */
        data class NumberOfHits(
            val users: Int = 0,
            val updates: Int = 0,
            val polls: Int = 0,
            val comments: Int = 0,
            val news: Int = 0,
            val privateMessages: Int = 0,
            val documents: Int = 0,
            val events: Int = 0,
            val images: Int = 0,
            val videos: Int = 0,
            val groups: Int = 0,
            val businessUnits: Int = 0,
            val departments: Int = 0
        )
    }

    /**
     * All parameters have defaults, so Kotlin emits a no-argument constructor and Gson keeps
     * emptyList for any type missing from "_embedded".
     */
    data class Embedded(
        val users: List<SearchUserResponse> = emptyList(),
        val updates: List<MessageResponse> = emptyList(),
        val polls: List<MessageResponse> = emptyList(),
        val comments: List<MessageResponse> = emptyList(),
        val news: List<MessageResponse> = emptyList(),
        val conversations: List<ConversationResponse> = emptyList(),
        val documents: List<MessageResponse> = emptyList(),
        val events: List<MessageResponse> = emptyList(),
        val images: List<MessageResponse> = emptyList(),
        val videos: List<MessageResponse> = emptyList(),
        val groups: List<SearchGroupResponse> = emptyList(),
        val businessUnits: List<SearchBusinessUnitResponse> = emptyList(),
        val departments: List<SearchDepartmentResponse> = emptyList()
    )
}
