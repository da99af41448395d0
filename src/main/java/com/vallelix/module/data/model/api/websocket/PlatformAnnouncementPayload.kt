/*
 * Model of a platform announcement with an optional link and optional message parameters holding a
 * date instant.
 */
package com.vallelix.module.data.model.api.websocket

import java.time.Instant

data class PlatformAnnouncementPayload(
    val id: String,
    val type: String,
    val messageParameters: MessageParameters?,
    val linkUrl: String?
) {
    data class MessageParameters(
        val date: Instant?
    )
}
