package com.vallelix.viewmodel.delegates.poll

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.PollModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

/**
 * A vote went through; the poll comes back with its new counts, with what its tile needs.
 */
sealed class PollResult : Result {
    data class VoteSucceeded(
        val poll: PollModel,
        val pronouns: List<PronounsResponse.Options>?,
        val network: NetworkResponse,
        val featureToggles: FeatureToggleModel,
    ) : PollResult()
}
