/*
 * Results of the news interactor: loading progress markers, a failure carrying its throwable, and
 * a loaded item.
 */
package com.vallelix.viewmodel.news

import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.rx.Result

sealed class NewsItemResult: Result {
    object LoadingStarted: NewsItemResult()
    object LoadingFinished: NewsItemResult()
    data class LoadingFailed(val throwable: Throwable): NewsItemResult()
    /**
     * translation is null when the item is observed without translation; featureToggle carries the
     * latest toggles.
     */
    data class LoadingSucceed(val newsItem: NewsModel, val translation: TranslationModel? = null, val featureToggle: FeatureToggleModel): NewsItemResult()
}
