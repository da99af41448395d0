package com.vallelix.viewmodel.update

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.AppUpdateModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UpdateModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

/**
 * Outcomes of loading an update; LoadingStarted and LoadingFinished bracket the network load.
 */
sealed class UpdateResult : Result {
    /**
     * Exactly one of update and appUpdate is set; sender is the active user's eid.
     */
    data class LoadingSucceed(
        val update: UpdateModel? = null,
        val appUpdate: AppUpdateModel? = null,
        val translation: TranslationModel?,
        val featureToggle: FeatureToggleModel,
        val network: NetworkResponse,
        val sender: String,
        val pronounsList: List<PronounsResponse.Options>?
    ) : UpdateResult()

    data object LoadingStarted : UpdateResult()

    data object LoadingFinished : UpdateResult()

    data object LoadingFailed : UpdateResult()
}
