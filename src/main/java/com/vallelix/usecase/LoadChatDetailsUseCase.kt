/*
 * Fetches one conversation from the chat web service, converts it into the chat model using the
 * active user, and saves it through the chat repository. The steps run as a cold flow on the
 * injected IO dispatcher, so nothing happens until it is collected, and a single Unit marks
 * completion.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.storage.repository.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class LoadChatDetailsUseCase @Inject constructor(
    private val api: ChatService,
    private val chatRepository: ChatRepository,
    private val userRepository: UserRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) {
    fun execute(networkEid: String, chatEid: String): Flow<Unit> {
        return flow {
            val chatResult = api.getConversation(networkEid, chatEid)
            // Takes only the first value left after filterSome, suspending until one arrives; the
            // network call above has already finished by then.
            val userModel = userRepository.getActiveUserFlow().filterSome().first()
            val chat = chatResult.toModel(userModel)
            chatRepository.saveChat(chat)
            emit(Unit)
        }.flowOn(dispatcher)
    }
}
