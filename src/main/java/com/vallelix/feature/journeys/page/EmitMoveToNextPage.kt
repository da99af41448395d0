/*
 * Emits the single MoveToNextPage result into the pager's result flow.
 */
package com.vallelix.feature.journeys.page

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<JourneyPagerResult>.emitMoveToNextPage() {
    emit(JourneyPagerResult.MoveToNextPage)
}
