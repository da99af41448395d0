/*
 * Turns participant-load params into ChatSettingsResult emissions by running the interactor's
 * loadUsersUseCaseRx and mapping each Boolean it yields to HasMoreChanged before forwarding it.
 */
package com.vallelix.viewmodel.chatsettings

import com.vallelix.usecase.BaseUsersUseCase.Params

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class LoadParticipantsTransform(
    private val interactor: ChatSettingsInteractor
) : suspend (FlowCollector<ChatSettingsResult>, Params.ChatParticipants) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChatSettingsResult>, params: Params.ChatParticipants) {
        val loaded = interactor.loadUsersUseCaseRx.execute(params)
            .map<Boolean, ChatSettingsResult> { hasMore -> ChatSettingsResult.HasMoreChanged(hasMore) }
            .catch { exception -> emit(ChatSettingsResult.Error(exception)) }

        collector.emitAll(loaded)
    }
}
