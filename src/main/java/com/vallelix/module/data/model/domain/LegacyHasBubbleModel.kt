package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

/**
 * Implementation of the [HasBubbleModel] interface, based on the legacy API response.
 *
 * @param message [MessageResponse] to wrap
 */
internal class LegacyHasBubbleModel(message: MessageResponse) : HasBubbleModel,
    MessageModel by LegacyMessageModel(message) {

    /**
     * Null when the message has no bubble; otherwise its three fields are copied into the model.
     */
    override val bubble = message.bubble?.run {
        BubbleModel(this.bubbled, this.numRecentCommenters, this.reason)
    }

    override val recentCommenters = message.embedded?.recentCommenters.orEmpty().map { it.toModel() }
}
