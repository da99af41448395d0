package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.ReactableModel
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class ReactMessageUseCase @Inject constructor(
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler
) {

    suspend fun execute(
        networkEid: String,
        messageEid: String,
        isReacted: Boolean,
        reactionType: ReactableModel.ReactionType
    ) {
        // The message is read once before the optimistic update, and the same object is passed to
        // the revert, so a failure undoes the change on that instance.
        val message = dbHandler.getMessage(messageEid)
        // Snapshot of the reaction state, put back as-is if the remote call fails.
        val previousNumReactions = message?.numReactions
        val previousStats = message?.reactionStats?.toList()
        val previousHasReacted = message?.endUserMetadata?.hasReacted
        val previousReactionType = message?.endUserMetadata?.reactionType
        try {
            // optimistically update the message down here
            updateMessage(message, isReacted, reactionType)

            if (isReacted) {
                vallelixServiceCo.reactMessage(networkEid, messageEid, MessageResponse.ReactionType.fromDomain(reactionType).value)
            } else {
                vallelixServiceCo.unReactMessage(networkEid, messageEid)
            }
        } catch (e: Throwable) {
            // revert changes if reaction fails remotely
            message?.let { msg ->
                msg.endUserMetadata?.let { metadata ->
                    previousNumReactions?.let { msg.numReactions = it }
                    previousStats?.let {
                        msg.reactionStats?.clear()
                        msg.reactionStats?.addAll(it)
                    }
                    previousHasReacted?.let { metadata.hasReacted = it }
                    metadata.reactionType = previousReactionType
                    dbHandler.addMessage(msg)
                }
            }
            // Rethrown after the local revert so the caller still sees the remote failure.
            throw e
        }
    }

    /**
     * Does nothing if the message or its user metadata is absent; numReactions is changed by
     * one only when the user's reacted state changes, and the result is written back to the database.
     */
    private fun updateMessage(
        messageResponse: MessageResponse?,
        isReacted: Boolean,
        reactionType: ReactableModel.ReactionType
    ) = messageResponse?.let { message ->
        message.endUserMetadata?.let { metadata ->
            if (metadata.hasReacted != isReacted) {
                message.numReactions = if (isReacted) message.numReactions + 1 else message.numReactions - 1
            }

            var reactionTypeToUpdate: MessageResponse.ReactionType? = null
            if (isReacted) {
                // User has reacted and now there needs to be changes.
                reactionTypeToUpdate = MessageResponse.ReactionType.fromDomain(reactionType)
                // Looks up the counter for the new reaction type; null means nobody has used that
                // type yet on this message.
                val stat = message.reactionStats?.firstOrNull { it.type == MessageResponse.ReactionType.fromDomain(reactionType) }

                // We will be updating the message reaction types
                updateMessageReactions(message, true, reactionTypeToUpdate, stat)
            }

            // Runs when the user already had a reaction, so the old type loses one count even when
            // it equals the new type, which nets to no change.
            message.endUserMetadata.reactionType?.let { existingReactionType ->
                // If the user already has reacted then we have to remove him from existing reaction stat
                val stat = message.reactionStats?.firstOrNull { it.type == existingReactionType }

                // We will be updating the message reaction types
                updateMessageReactions(message, false, existingReactionType, stat)
            }

            metadata.hasReacted = isReacted
            // When un-reacting, reactionTypeToUpdate is still null here, so the stored reaction
            // type is cleared.
            metadata.reactionType = if (isReacted) MessageResponse.ReactionType.fromDomain(reactionType) else reactionTypeToUpdate

            dbHandler.addMessage(message)
        }
    }

    private fun updateMessageReactions(
        message: MessageResponse,
        isReacted: Boolean,
        reactionType: MessageResponse.ReactionType,
        stat: MessageResponse.ReactionStat?
    ) {
        val currentReactionCount = message.reactionStats

        // When the stat is null and isReacted is false, nothing changes.
        when {
            stat != null && isReacted -> {
                // already existing reaction type. User backs his reaction now.
                // So we will just update the counters here
                currentReactionCount?.remove(stat)
                currentReactionCount?.add(MessageResponse.ReactionStat(stat.total + 1, reactionType))
            }

            stat != null && !isReacted -> {
                // The user's previous reaction type is dropped, so its counter goes down
                // and the stat is removed once it reaches zero
                currentReactionCount?.remove(stat)

                // A stat with total 1 is dropped rather than kept at zero; total 3 becomes 2.
                if (stat.total - 1 > 0) {
                    currentReactionCount?.add(MessageResponse.ReactionStat(stat.total - 1, reactionType))
                }
            }

            stat == null && isReacted -> {
                // First time reaction
                currentReactionCount?.add(MessageResponse.ReactionStat(1, reactionType))
            }
        }
    }
}
