package com.vallelix.module.data.model.api.response

/**
 * The message types the user may post on a timeline, such as "update", "news" and "poll".
 */
data class PostableTypesResponse(
    val messageTypes: List<String>
)
