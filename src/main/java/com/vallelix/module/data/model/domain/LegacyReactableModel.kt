/*
 * Derives the viewer's reaction and the aggregate reaction counts from a legacy message,
 * delegating base message fields to LegacyMessageModel.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.MessageResponse.ReactionType.Companion.toDomain

class LegacyReactableModel(message: MessageResponse) : ReactableModel, MessageModel by LegacyMessageModel(message) {

    override val isReacted = message.endUserMetadata?.hasReacted ?: false
    /**
     * A reacted message with no reaction type counts as a LIKE, and an unreacted one has no type.
     */
    override val reactionType = if (isReacted) message.endUserMetadata?.reactionType?.toDomain()
        ?: ReactableModel.ReactionType.LIKE
    else null
    /**
     * Totals the per-type stats when present, so totals of 2 and 3 give 5. Otherwise it uses the
     * response's own count.
     */
    override val numReactions = message.reactionStats?.sumOf { it.total } ?: message.numReactions
    override val reactionStats = message.reactionStats?.map { ReactableModel.ReactionStat(it.total, it.type.toDomain()) }.orEmpty()
}
