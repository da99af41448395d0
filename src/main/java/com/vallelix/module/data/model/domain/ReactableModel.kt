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
