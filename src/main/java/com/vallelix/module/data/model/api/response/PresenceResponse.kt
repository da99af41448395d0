package com.vallelix.module.data.model.api.response

/**
 * Whether the user is online, such as "online" or "offline", and when the user was last online.
 */
data class PresenceResponse(
    val status: String?,
    val lastOnline: String? = null
)
