/*
 * Emits the given throwable, wrapped as a pager Error result.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<JourneyPagerResult>.emitErrorResult(e: Throwable) {
    emit(JourneyPagerResult.Error(e))
}
