/*
 * Filters an untyped stream down to title-changed actions for the wrapped collector.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector

class TitleChangedCollector(
    private val downstream: FlowCollector<ComposeTaskAction.TitleChanged>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null and every other type fail the is-check and are dropped silently.
        if (value is ComposeTaskAction.TitleChanged) downstream.emit(value)
    }
}
