/*
 * Wraps the service's mark-as-read call in a cold Flow. Nothing is sent until the flow is
 * collected, and each collection calls the service once and then emits Unit.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.api.webservice.AnnouncementsService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class MarkFeatureAnnouncementAsReadUseCase @Inject constructor(
    private val announcementsService: AnnouncementsService
) {

    fun execute(networkEid: String, featureEid: String): Flow<Unit> {
        return flow {
            announcementsService.markAsRead(networkEid, featureEid)
            // Emitted only after markAsRead returns; if the call throws, no Unit is emitted.
            emit(Unit)
        }
    }
}
