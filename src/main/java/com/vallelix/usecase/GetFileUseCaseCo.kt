/*
 * Coroutine version of the file lookup, returning a cold Flow.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.LegacyFileModel

import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetFileUseCaseCo @Inject constructor(
    private val messageService: MessageService
) {
    /**
     * The request runs once on each collection and emits one LegacyFileModel; a failing call ends
     * the flow with its exception.
     */
    fun execute(networkEid: String, fileEid: String) = flow {
        emit(LegacyFileModel(messageService.getMessageCo(networkEid, fileEid, emptyMap())))
    }
}
