package com.vallelix.module.data.model.api.response

/**
 * Whether the user is online, such as "online" or "offline".
 */
data class PresenceResponse(
    val status: String?
)
