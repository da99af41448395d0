/*
 * Reports whether a feature announcement can be shown, wrapped in a feature toggle. It reduces the
 * most recent announcements to AVAILABLE or NOT_AVAILABLE and pairs that with the toggle model.
 * When announcements are switched off in the toggles, the result is Disabled whatever
 * announcements exist.
 */
package com.vallelix.usecase

import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.util.FeatureToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject

class CheckIsAnnouncementAvailableUseCase @Inject constructor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
) {
    /**
     * combine emits only after both sources have produced a value, then again whenever either
     * emits. distinctUntilChanged stops repeated equal toggle models from triggering a new
     * emission.
     */
    fun execute(): Flow<FeatureToggle<FeatureAnnouncementAvailability>> =
        combine(
            featureAnnouncementRepository.mostRecentAnnouncementFlow
                .map { announcements ->
                    if (announcements.isNotEmpty())
                        // An empty list maps to NOT_AVAILABLE, and any non-empty list maps to
                        // AVAILABLE.
                        FeatureAnnouncementAvailability.AVAILABLE
                    else
                        FeatureAnnouncementAvailability.NOT_AVAILABLE
                },
            featureToggleRepository.combinedTogglesFlow.distinctUntilChanged()
        ) { announcements, togglesModel ->
            if (togglesModel.isFeatureAnnouncementEnabled) FeatureToggle.Enabled(
                announcements
            ) else FeatureToggle.Disabled
        }.catch {
            // Any upstream exception ends the flow with this one value, so a failure hides the
            // announcement without reporting the feature as disabled.
            emit(FeatureToggle.Enabled(FeatureAnnouncementAvailability.NOT_AVAILABLE))
        }
}
