package com.vallelix.feature.poll

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

/**
 * Outcomes of loading a poll; LoadingStarted and LoadingFinished bracket the load, LoadingSucceed
 * comes with each change of the stored poll.
 */
sealed class PollResult : Result {
    data object LoadingStarted : PollResult()

    data object LoadingFinished : PollResult()

    data object LoadingFailed : PollResult()

    data class LoadingSucceed(
        val poll: PollModel,
        val userEid: String,
        val pronounsResponse: List<PronounsResponse.Options>?,
        val networkResponseModel: NetworkResponse?,
        val featureToggles: FeatureToggleModel
    ) : PollResult()
}
