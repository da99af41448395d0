/*
 * Adapts a downstream type collector: each emitted value is cast to ComposeTaskModel and only its
 * taskType is passed on.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.module.data.model.domain.HasTaskModel
import kotlinx.coroutines.flow.FlowCollector

internal class TaskTypeCollector<T>(
    private val collector: FlowCollector<HasTaskModel.Type>
) : FlowCollector<T> {
    /**
     * A value that is not a ComposeTaskModel throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        collector.emit((value as ComposeTaskModel).taskType)
    }
}
