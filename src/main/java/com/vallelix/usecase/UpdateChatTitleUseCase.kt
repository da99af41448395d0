/*
 * Renames a chat as a cold Flow: the service call first, then the stored title, both on the
 * injected IO dispatcher.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.ChatRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Renames a group chat; the stored chat gets the new title once the service accepted it.
 */
class UpdateChatTitleUseCase @Inject constructor(
    private val chatService: ChatService,
    private val chatRepository: ChatRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Nothing runs until the flow is collected, and each collection repeats both steps.
     */
    fun execute(networkEid: String, chatEid: String, title: String): Flow<Unit> = flow {
        chatService.updateConversation(networkEid, chatEid, mapOf("title" to title))
        // Reached only when the service call did not throw, so the local title never leads the
        // server.
        chatRepository.updateTitle(chatEid, title)
        emit(Unit)
    }.flowOn(dispatcher)
}
