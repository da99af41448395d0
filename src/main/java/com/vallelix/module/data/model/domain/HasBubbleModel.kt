package com.vallelix.module.data.model.domain

interface HasBubbleModel : MessageModel {
    /**
     * Null when the message was never bubbled up.
     */
    val bubble: BubbleModel?
}
