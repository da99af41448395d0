/*
 * Emits LoadingFinished downstream first, then sets the interactor's result flag to true.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<GlobalSearchResultsResult>.emitLoadingFinished(interactor: GlobalSearchResultsInteractor) {
    emit(GlobalSearchResultsResult.LoadingFinished)
    // The outcome of tryEmit is discarded.
    interactor.resultFlag.tryEmit(true)
}
