package com.vallelix.viewmodel.events

import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

/**
 * Loading results. LoadingStarted and LoadingFinished bracket the fetch; LoadingSucceed comes from
 * storage, not from the fetch, so it may arrive before, after or without them.
 */
sealed class EventItemResult : Result {
    object LoadingStarted : EventItemResult()

    object LoadingFinished : EventItemResult()

    data class LoadingFailed(val throwable: Throwable) : EventItemResult()

    data class LoadingSucceed(
        val event: EventModel,
        val featureToggle: FeatureToggleModel
    ) : EventItemResult()
}
