/*
 * Results the event interactor emits: start and finish markers around a load, a failure carrying
 * its throwable, and loaded content with toggles.
 */
package com.vallelix.viewmodel.events

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class EventItemResult : Result {
    /**
     * Stateless singleton, so every emission is the same instance.
     */
    object LoadingStarted : EventItemResult()

    object LoadingFinished : EventItemResult()

    /**
     * Emitted in place of LoadingFinished when the load fails, which also ends that load's stream
     * before mark-read.
     */
    data class LoadingFailed(val throwable: Throwable) : EventItemResult()

    /**
     * translation, networkResponse and pronounsList are what the detail screen's tile needs.
     */
    data class LoadingSucceed(
        val event: EventModel,
        val translation: TranslationModel? = null,
        val featureToggle: FeatureToggleModel,
        val networkResponse: NetworkResponse,
        val pronounsList: List<PronounsResponse.Options>?
    ) : EventItemResult()
}
