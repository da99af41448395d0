/*
 * Holds a reaction summary: a nullable display count, whether a reaction is set and its type, and
 * per-type counts that default to zero.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.ReactableModel

data class Reactions(
    val count: String?,
    val isReacted: Boolean,
    val reactionType: ReactableModel.ReactionType?,
    val likeCount: Int = 0,
    val loveCount: Int = 0,
    val celebrateCount: Int = 0,
    val laughCount: Int = 0,
    val surprisedCount: Int = 0,
    val sadCount: Int = 0
)
