package com.vallelix.module.data.model.domain

interface HasBubbleModel : MessageModel {
    /**
     * Null when the message was never bubbled up.
     */
    val bubble: BubbleModel?

    /**
     * The last users who commented, most recent first, for the bubble's text.
     */
    val recentCommenters: List<UserModel>
}
