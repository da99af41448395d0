/*
 * Exposes any flow as a flow of save-markdown-body actions, filtering upstream values through a
 * SaveMarkdownBodyCollector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SaveMarkdownBodyFlow(
    private val upstream: Flow<*>,
) : Flow<ComposeTaskAction.SaveMarkdownBody> {
    override suspend fun collect(collector: FlowCollector<ComposeTaskAction.SaveMarkdownBody>) {
        // Every subscriber triggers its own upstream collection with a new filter.
        upstream.collect(SaveMarkdownBodyCollector(collector))
    }
}
