package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Non-matching values and null are skipped silently, so the downstream sees only SaveMarkdownBody.
 */
class SaveMarkdownBodyCollector(
    private val downstream: FlowCollector<ComposeTaskAction.SaveMarkdownBody>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.SaveMarkdownBody) downstream.emit(value)
    }
}
