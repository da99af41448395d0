/*
 * Initializes the analytics wrapper with a MixPanel tracking model for each pair emitted by
 * combineLatestWithPair over the feature toggles and the tracking entry.
 */
package com.vallelix.usecase

import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.TrackingRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.TrackingModel
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckAnalyticsToInitializeUseCase @Inject constructor(
    private val trackingRepository: TrackingRepository,
    private val analyticsWrapper: AnalyticsWrapper,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Nothing runs until the returned flow is collected. flowOn moves the combining and every init
     * call onto the IO dispatcher, while the collector keeps its own context. Each emitted value
     * is whatever init returns.
     */
    fun execute() = combineLatestWithPair(
        featureToggleRepository.combinedTogglesFlow,
        trackingRepository.trackingEntryFlow
    ).map { (featureToggles, trackingEntry) ->
        analyticsWrapper.init(
            TrackingModel.MixPanel(
                trackingEntry.shouldTrack,
                featureToggles.trackingUsers,
                trackingEntry.id,
                trackingEntry.properties
            )
        )
    }.flowOn(ioDispatcher)
}
