package com.vallelix.usecase

import com.vallelix.api.webservice.VallelixServiceCo
import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.RecipientsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Loads one page of the recipients (users and groups) of a message into RecipientsRepository.
 */
class GetMessageRecipientsUseCase @Inject constructor(
    private val api: VallelixServiceCo,
    private val recipientsRepository: RecipientsRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Offset 0 replaces the stored recipients, later pages are appended. Emits true when a full
     * page came back, so more may follow.
     */
    fun execute(networkEid: String, messageEid: String, offset: Int, count: Int = PAGE_SIZE): Flow<Boolean> = flow {
        val recipients = api.getMessageRecipients(networkEid, messageEid, count, offset)
            .embedded?.recipients.orEmpty()
            .map { it.toModel() }
        if (offset == 0) {
            recipientsRepository.setMessageRecipients(messageEid, recipients)
        } else {
            recipientsRepository.addMessageRecipients(messageEid, recipients)
        }
        emit(recipients.size == count)
    }.flowOn(dispatcher)

    private companion object {
        const val PAGE_SIZE = 20
    }
}
