/*
 * Marks a news item acknowledged on the server, then reloads that item as NEWS through
 * LoadMessageUseCase.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.MessageModel
import javax.inject.Inject

class AcknowledgeNewsReadUseCase @Inject constructor(
    private val messageService: MessageService,
    private val loadMessageUseCase: LoadMessageUseCase,
) {
    suspend fun execute(networkEid: String, newsEid: String) {
        messageService.markAcknowledged(networkEid, newsEid)
        // Runs only if the acknowledge call returned without throwing.
        loadMessageUseCase.executeCo(networkEid, newsEid, MessageModel.Type.NEWS)
    }
}
