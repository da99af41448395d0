/*
 * Records the end user's tracking choice: it calls the accept or decline endpoint, sets the active
 * profile user's tracking behaviour to match in the local store, then saves the tracking entry
 * from the response.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.TrackingService
import com.vallelix.module.data.model.api.response.EndUserMetaDataResponse
import com.vallelix.module.data.model.api.response.TrackingResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.storage.IDBHandler
import com.vallelix.storage.repository.TrackingRepository
import javax.inject.Inject

class AcceptConsentForTrackingUseCase @Inject constructor(
    private val trackingService: TrackingService,
    private val trackingRepository: TrackingRepository,
    private val dbHandler: IDBHandler,
) {

    suspend fun execute(eid: String, enableTracking: Boolean) {
        val trackingResponse = if (!enableTracking) {
            trackingService.declineTrackingCo(eid)
        } else {
            trackingService.acceptTrackingCo(eid)
        }

        with(dbHandler) {
            val prevCurrentUser = getActiveProfileUser()
            val newCurrentUser = prevCurrentUser?.copy(
                trackingBehaviour = if (enableTracking) UserResponse.TrackingBehaviour.ACCEPTED else UserResponse.TrackingBehaviour.DECLINED,
            )
            // When there is no active profile user, the local update is skipped, but the tracking
            // entry below is still saved.
            newCurrentUser?.let {
                replaceUser(it, true)
            }
        }

        // A null at data, trackingInfo or mixpanel passes null to saveTrackingEntry.
        trackingRepository.saveTrackingEntry(trackingResponse.data?.trackingInfo?.mixpanel)
    }
}
