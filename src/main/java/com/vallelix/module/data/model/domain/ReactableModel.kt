package com.vallelix.module.data.model.domain

interface ReactableModel : MessageModel {
    val numReactions: Int
    val reactionStats: List<ReactionStat>
    val reactionType: ReactionType?
    val isReacted: Boolean

    /**
     * Holds the total for one reaction type.
     */
    data class ReactionStat(val total: Int, val type: ReactionType)

    enum class ReactionType {
        LIKE, LOVE, CELEBRATE, LAUGH, SURPRISED, SAD
    }
}

/**
 * Whether both were built with the same reactions. A reaction changes the stored message in place, so
 * models built before and after it hold the same message object; their equals compares these too.
 */
fun ReactableModel.hasSameReactionsAs(other: ReactableModel): Boolean =
    isReacted == other.isReacted && reactionType == other.reactionType &&
        numReactions == other.numReactions && reactionStats == other.reactionStats
