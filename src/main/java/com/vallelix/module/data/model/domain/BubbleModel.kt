package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

/**
 * Why and when a message was moved up in the timeline.
 */
data class BubbleModel(
    val bubbled: Date,
    val numRecentCommenters: Int,
    val reason: MessageResponse.BubbleReason
)
