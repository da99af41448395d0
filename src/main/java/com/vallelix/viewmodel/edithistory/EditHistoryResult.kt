/*
 * States one edit-history load can report: LoadingStarted, then either DataLoaded and
 * LoadingFinished on success or LoadingFailed on error.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class EditHistoryResult : Result {
    data object LoadingStarted : EditHistoryResult()
    data object LoadingFinished : EditHistoryResult()
    data object LoadingFailed : EditHistoryResult()
    /**
     * Only messages is non-null; pronounsList is null when the pronouns flow emits nothing.
     */
    data class DataLoaded(
        val messages: List<MessageModel>,
        val pronounsList: List<PronounsResponse.Options>?,
        val networkResponse: NetworkResponse?,
        val featureToggleModel: FeatureToggleModel?
    ) : EditHistoryResult()
}
