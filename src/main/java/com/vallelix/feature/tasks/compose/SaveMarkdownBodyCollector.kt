/*
 * Filters untyped values down to save-markdown-body actions, and forwards the interactor's results
 * for one such action to a shared collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SaveMarkdownBodyCollector(
    private val downstream: FlowCollector<ComposeTaskAction.SaveMarkdownBody>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only save-markdown-body actions pass; null and other types are dropped.
        if (value is ComposeTaskAction.SaveMarkdownBody) downstream.emit(value)
    }
}

internal suspend fun ComposeTaskInteractor.collectSaveMarkdownBody(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.SaveMarkdownBody
) {
    // Suspends until the saveMarkdownBody flow completes, relaying each value in order; its
    // exceptions propagate to the caller.
    collector.emitAll(saveMarkdownBody(input))
}
