/*
 * Resolves the recipient for a message as a cold Flow. When the recipient id equals the network
 * id, it uses the default recipient. Otherwise it fetches the group and checks any posting
 * permission the message type requires. If that check fails, it falls back to the default
 * recipient.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.GroupService
import com.vallelix.module.data.model.hasPermission
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.toModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject

class LoadRecipientUseCase @Inject constructor(
    private val loadDefaultRecipientUseCase: LoadDefaultRecipientUseCase,
    private val groupService: GroupService,
) {
    fun executeCo(networkEid: String, recipientEid: String, messageType: MessageModel.Type) =
        if (networkEid == recipientEid) {
            // Keeps only the first element of each pair the default-recipient flow emits.
            loadDefaultRecipientUseCase.executeCo(networkEid, messageType).map { it.first }
        } else {
            getGroupRecipientCo(networkEid, recipientEid, messageType)
        }

    private fun getGroupRecipientCo(networkEid: String, recipientEid: String, messageType: MessageModel.Type) = flow {
        emit(groupService.getRecipientGroupCo(networkEid, recipientEid))
    }.map { recipientGroup ->
        // Only some message types require a specific posting permission on the group
        val permissionName = when (messageType) {
            MessageModel.Type.POLL -> "post_poll"
            MessageModel.Type.NEWS -> "post_news"
            else -> null
        }

        // A null name skips the check, so other types accept any group, while a NEWS message to a
        // group lacking "post_news" becomes null.
        if (!permissionName.isNullOrBlank() && !recipientGroup.hasPermission(permissionName)) {
            null
        } else {
            recipientGroup.toModel()
        }
    }.transformLatest {
        // A null from the permission check switches to the default-recipient flow instead of
        // emitting the group.
        emitAll(
            it?.let { flowOf(it) }
                ?: loadDefaultRecipientUseCase.executeCo(networkEid, messageType).map { it.first }
        )
    }

    /**
     * Fetches the default recipient directly, with no message type or permission check.
     */
    fun getDefaultRecipient(networkEid: String) = flow {
        emit(groupService.getDefaultRecipient(networkEid))
    }.map { it.toModel() }
}
