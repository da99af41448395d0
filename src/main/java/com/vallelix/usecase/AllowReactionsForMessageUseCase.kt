package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.IDBHandler
import javax.inject.Inject

class AllowReactionsForMessageUseCase @Inject constructor(
    private val vallelixServiceCo: VallelixServiceCo,
    private val dbHandler: IDBHandler,
) {
    /**
     * @param networkEid eid of the network
     * @param messageEid eid of the item in the network that is relevant to a certain
     * user. Can be either message or news item eid.
     * @param allowReactions FALSE to disallow reactions on a message, TRUE to allow.
     */
    suspend fun execute(networkEid: String, messageEid: String, allowReactions: Boolean) {
        // Read once and used for both the update and the rollback.
        val oldMessage = dbHandler.getMessage(messageEid)
        try {
            // The local copy is written before the request. If either step throws, the old copy is
            // written back and the error is rethrown.
            updateMessage(oldMessage, allowReactions)
            vallelixServiceCo.setMessageReactable(networkEid, messageEid, allowReactions)
        } catch (e: Throwable) {
            dbHandler.addMessage(oldMessage)
            throw e
        }
    }

    private fun updateMessage(oldMessage: MessageResponse?, allowReactions: Boolean) {
        // Skips the write when the stored flag already equals the requested one.
        if (oldMessage == null || allowReactions != oldMessage.isReactable) {
            dbHandler.addMessage(
                oldMessage?.copy(
                    isReactable = allowReactions,
                    endUserMetadata = oldMessage.endUserMetadata.copy(
                        permissions = oldMessage.endUserMetadata.addOrRemovePermission(
                            MessageModel.MessagePermission.LIKE.permission,
                            allowReactions,
                        ),
                    ),
                ),
            )
        }
    }
}
