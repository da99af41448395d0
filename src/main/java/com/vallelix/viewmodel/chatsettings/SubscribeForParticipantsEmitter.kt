/*
 * Starts the participant subscription by emitting a single ChatParticipants params object. It is
 * built from the network and chat eids of the LoadParticipants action.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.usecase.BaseUsersUseCase
import kotlinx.coroutines.flow.FlowCollector

internal class SubscribeForParticipantsEmitter(
    private val action: ChatSettingsAction.LoadParticipants
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        collector.emit(
            BaseUsersUseCase.Params.ChatParticipants(
                networkEid = action.networkEid,
                chatEid = action.chatEid
            )
        )
    }
}
