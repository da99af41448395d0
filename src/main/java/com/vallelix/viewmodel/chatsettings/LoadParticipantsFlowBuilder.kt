/*
 * Acts as a flow source that copies the network, chat and offset fields of a LoadParticipants
 * action into Params.ChatParticipants and emits them once.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.usecase.BaseUsersUseCase.Params

import kotlinx.coroutines.flow.FlowCollector

/**
 * The action is fixed at construction, so each invoke emits params with the same field values.
 */
internal class LoadParticipantsFlowBuilder(
    private val action: ChatSettingsAction.LoadParticipants
) : suspend (FlowCollector<Params.ChatParticipants>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Params.ChatParticipants>) {
        val params = Params.ChatParticipants(
            networkEid = action.networkEid,
            chatEid = action.chatEid,
            offset = action.offset
        )
        collector.emit(params)
    }
}
