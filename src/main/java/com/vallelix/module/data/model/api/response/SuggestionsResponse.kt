package com.vallelix.module.data.model.api.response

import com.google.gson.annotations.SerializedName

data class SuggestionsResponse(
    val suggestions: List<Suggestion>
) {
    /**
     * description depends on the type: a date time for news and events, the group type for groups.
     */
    data class Suggestion(
        @SerializedName("EID") val eid: String,
        val type: SuggestionType?,
        val text: String,
        val description: String?
    ) {
        enum class SuggestionType {
            @SerializedName("news_item") NEWS_ITEM,
            @SerializedName("group") GROUP,
            @SerializedName("user") USER,
            @SerializedName("event") EVENT,
            @SerializedName("poll") POLL
        }
    }
}
