/*
 * Merges the local debug toggle model with network feature responses into one combined model.
 * saveNetworkToggles pushes each response into a subject that replays the latest one.
 * observeNetworkToggles delivers those responses on the IO scheduler and drops consecutive equal
 * ones. observeCombinedToggles pairs that stream with the local repository's stream and maps each
 * pair through FeatureToggleModel.getCombinedToggles.
 */
package com.vallelix.storage.repository.featuretoggle

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.FeaturesResponse
import com.vallelix.util.combineLatestWithPair
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureToggleRepository @Inject constructor(
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    @IoScheduler private val scheduler: Scheduler
) {
    /**
     * Stays empty until saveNetworkToggles is first called, and then replays the latest saved
     * response to each new subscriber.
     */
    private val networkTogglesStorage: BehaviorSubject<FeaturesResponse> = BehaviorSubject.create()

    fun observeCombinedToggles(): Observable<FeatureToggleModel> {
        return localFeatureToggleRepository.observe()
            .combineLatestWithPair(observeNetworkToggles())
            .map { (model, response) ->
                FeatureToggleModel.getCombinedToggles(response, model)
            }
    }

    fun observeNetworkToggles(): Observable<FeaturesResponse> {
        return networkTogglesStorage
            .observeOn(scheduler)
            .distinctUntilChanged()
    }

    fun saveNetworkToggles(features: FeaturesResponse) {
        networkTogglesStorage.onNext(features)
    }

    fun areNetworkTogglesAvailable(): Boolean {
        // Becomes true after the first save and stays true, because the subject never loses its
        // value.
        return networkTogglesStorage.hasValue()
    }
}
