/*
 * Emits the LoadingStarted result to the given collector once per call, suspending until it is
 * accepted.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal class FetchTaskDetailLoading() {

    suspend operator fun invoke(collector: FlowCollector<ComposeTaskResult>) =
        collector.emit(ComposeTaskResult.LoadingStarted)
}
