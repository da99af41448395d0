/*
 * Defines the closed set of outcomes that loading a news item can report, each a Result: loading
 * started, succeeded with its data, failed, or finished.
 */
package com.vallelix.feature.news.detail

import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class NewsItemResult : Result {
    /**
     * Success bundles everything loaded in one value; translation defaults to null when omitted,
     * while networkResponse and pronounsList must be passed explicitly even when null.
     */
    data class LoadingSucceed(
        val newsItem: NewsModel,
        val translation: TranslationModel? = null,
        val featureToggle: FeatureToggleModel,
        val networkResponse: NetworkResponse?,
        val activeUserEid: String,
        val pronounsList: List<PronounsResponse.Options>?
    ) : NewsItemResult()

    data object LoadingStarted : NewsItemResult()

    data object LoadingFinished : NewsItemResult()

    data object LoadingFailed : NewsItemResult()
}
