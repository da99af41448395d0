package com.vallelix.usecase

import com.vallelix.storage.repository.message.MessageRepository
import javax.inject.Inject

/**
 * Tells the service a message was read; the stored copy is marked read once it answers.
 */
class MarkMessageReadUseCase @Inject constructor(
    private val repository: MessageRepository,
) {
    fun markRead(networkEid: String, messageEid: String) {
        repository.updateMessageMarkedRead(networkEid, messageEid)
    }
}
