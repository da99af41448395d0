/*
 * Adds users to a chat through the chat API, then emits one LoadParticipants action for the same
 * network and chat.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.module.data.model.api.request.AddParticipantsRequest
import com.vallelix.module.data.model.api.response.ApiObjectResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSettingsInteractorAddParticipants1(
    private val action: ChatSettingsAction.AddParticipants,
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsAction.LoadParticipants>) -> Unit {
    /**
     * Emits only after addParticipants returns; if the call throws, nothing is emitted.
     */
    override suspend operator fun invoke(collector: FlowCollector<ChatSettingsAction.LoadParticipants>) {
        // Each id in usersToAdd becomes an ApiObjectResponse typed "user"; an empty list still
        // makes the call.
        interactor.chatApi.addParticipants(action.networkEid, action.chatEid, AddParticipantsRequest(action.usersToAdd.map { ApiObjectResponse(it, "user") } ))
        // Reload the participant list once the users have been added
        collector.emit(ChatSettingsAction.LoadParticipants(action.networkEid, action.chatEid, 0))
    }
}
