/*
 * Wraps a throwable in an Error result and emits it.
 */
package com.vallelix.feature.search.global.results

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<GlobalSearchResultsResult>.emitError(e: Throwable) =
    emit(GlobalSearchResultsResult.Error(e))
