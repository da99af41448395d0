package com.vallelix.module.data.model.api.response

/**
 * The API's reply to a change; data holds what the change resulted in, such as the new "role"
 * after joining a group.
 */
data class FeedbackResponse(
    val data: Map<String, Any>?
)
