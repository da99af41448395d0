/*
 * Sends a stored event draft to the server. The draft is loaded by compose id, the first value of
 * the combined feature toggles is read, and the draft is converted into a request whose settings
 * flag follows the separateCommentsAndReaction toggle.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.EventService
import com.vallelix.storage.repository.event.ComposeEventRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class CreateEventUsecase @Inject constructor(
    private val eventService: EventService,
    private val composeEventRepository: ComposeEventRepository,
    private val featureToggleRepositoryCo: FeatureToggleRepositoryCo,
) {
    suspend fun execute(
        networkId: String,
        composeId: String,
    ) {
        val event = composeEventRepository.get(composeId)
        // first() suspends until the toggle flow emits once, then stops collecting.
        val featureToggle = featureToggleRepositoryCo.getCombinedTogglesFlow().first()

        eventService.createEvent(
            networkId = networkId,
            event = event.toEventRequest(
                networkEid = networkId,
                applySettings = featureToggle.separateCommentsAndReaction
            ),
        )
    }
}
