package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class AllowCommentsForMessageUseCase @Inject constructor(
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) {
    /**
     * @param networkEid eid of the network
     * @param messageEid eid of the item in the network that is relevant to a certain
     * user. Can be either message or news item eid.
     * @param allowComments FALSE to disallow comments on a message, TRUE to allow.
     */
    fun execute(networkEid: String, messageEid: String, allowComments: Boolean): Flow<Unit> = flow {
        // Read before anything changes, so this copy is the basis for both the update and the
        // rollback.
        val oldMessage = dbHandler.getMessage(messageEid)
        // Only the first emitted toggle value is used for this run.
        val shouldSeparateLikesAndComments =
            featureToggleRepositoryCo.getCombinedTogglesFlow().first().separateCommentsAndReaction
        try {
            // The local copy is written before the request. If either step throws, the old copy is
            // written back and the error is rethrown to the flow collector.
            updateMessage(oldMessage, allowComments, shouldSeparateLikesAndComments)
            vallelixServiceCo.setMessageCommentable(networkEid, messageEid, allowComments)
        } catch (e: Throwable) {
            dbHandler.addMessage(oldMessage)
            throw e
        }
    }

    private fun updateMessage(
        oldMessage: MessageResponse?,
        allowComments: Boolean,
        shouldSeparateLikesAndComments: Boolean,
    ) {
        // Skips the write when the stored flag already equals the requested one.
        if (oldMessage == null || allowComments != oldMessage.isCommentable) {
            dbHandler.addMessage(
                oldMessage?.copy(
                    isCommentable = allowComments,
                    isReactable = if (shouldSeparateLikesAndComments) {
                        oldMessage.isReactable
                    } else {
                        allowComments
                    },
                    endUserMetadata = oldMessage.endUserMetadata.copy(
                        permissions = oldMessage.endUserMetadata.addOrRemovePermission(
                            MessageModel.MessagePermission.COMMENT.permission,
                            allowComments,
                        ),
                    ),
                ),
            )
        }
    }
}
