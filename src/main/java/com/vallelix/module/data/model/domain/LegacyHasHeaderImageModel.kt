/*
 * Wraps a message response as a header image model, with MessageModel members delegated to a
 * LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasHeaderImageModel(message: MessageResponse) : HasHeaderImageModel, MessageModel by LegacyMessageModel(message) {
    override val headerImage: String? = message.headerBackgroundUrl
    /**
     * This comes from a different field than the URL, so it can be null while the URL is set.
     */
    override val headerEid: String? = message.headerBackground?.eid
}
