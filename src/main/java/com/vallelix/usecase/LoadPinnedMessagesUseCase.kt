package com.vallelix.usecase

import com.vallelix.api.webservice.TimelineService
import com.vallelix.storage.repository.PinnedMessagesRepository
import javax.inject.Inject

class LoadPinnedMessagesUseCase @Inject constructor(
    private val timelineService: TimelineService,
    private val pinnedMessagesRepository: PinnedMessagesRepository
) {

    /**
     * Fetches the pins of the network timeline and stores them under the network; stored pins the
     * server no longer returns lose their pin.
     */
    suspend fun execute(networkEid: String) {
        val response = timelineService.getPinnedMessagesCo(networkEid)
        pinnedMessagesRepository.savePinnedMessages(networkEid, response.messages)
    }
}
