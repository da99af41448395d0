/*
 * Passes a value on to the wrapped collector only when it is a ComposeTaskAction.NewTagSelection;
 * any other value, null included, is dropped silently.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterInstance9Collector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is ComposeTaskAction.NewTagSelection) {
            collector.emit(value)
        }
    }
}
