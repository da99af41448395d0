/*
 * Passes a value on to the wrapped collector only when it is a ComposeTaskAction.DuplicateTask;
 * any other value, null included, is dropped silently.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterInstance8Collector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.DuplicateTask) {
            collector.emit(value)
        }
    }
}
