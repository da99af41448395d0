package com.vallelix.usecase

import com.vallelix.api.webservice.EventService
import com.vallelix.storage.repository.event.ComposeEventRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Sends the changes of an event being edited; the compose state is kept under the event's own
 * eid.
 */
class EditEventUsecase @Inject constructor(
    private val eventService: EventService,
    private val composeEventRepository: ComposeEventRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) {
    suspend fun execute(
        networkId: String,
        eventId: String,
    ) {
        val event = composeEventRepository.get(eventId)
        // As in CreateEventUsecase, the comment setting follows the toggle at send time.
        val featureToggle = featureToggleRepositoryCo.getCombinedTogglesFlow().first()

        eventService.editEvent(
            networkId = networkId,
            eventId = eventId,
            event = event.toEventRequest(
                networkEid = networkId,
                applySettings = featureToggle.separateCommentsAndReaction
            ),
        )
    }
}
