/*
 * Filters an upstream flow to ComposeTaskAction.OpenTagSelection values and maps such an action to
 * the interactor's selected-tag results.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

public class OpenTagSelectionFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(OpenTagSelectionFlowCollector(collector))
    }
}

internal class OpenTagSelectionResultFlow(private val interactor: ComposeTaskInteractor) {

    /**
     * Needs a FlowCollector receiver, such as a flow builder, and suspends until the interactor's
     * flow for this selection completes.
     */
    suspend operator fun FlowCollector<ComposeTaskResult>.invoke(selection: ComposeTaskAction.OpenTagSelection) =
        emitAll(interactor.getSelectedTagsForTagSelection(selection))
}
