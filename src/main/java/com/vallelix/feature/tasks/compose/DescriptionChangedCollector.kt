package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Non-matching values and null are skipped silently, so the downstream sees only
 * DescriptionChanged.
 */
class DescriptionChangedCollector(
    private val downstream: FlowCollector<ComposeTaskAction.DescriptionChanged>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.DescriptionChanged) downstream.emit(value)
    }
}
