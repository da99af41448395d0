/*
 * Exposes a flow of task types by collecting the source model flow through a TaskTypeCollector, so
 * each collection re-collects the source.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.module.data.model.domain.ComposeTaskModel
import com.vallelix.module.data.model.domain.HasTaskModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TaskTypeFlow(private val source: Flow<ComposeTaskModel>) : Flow<HasTaskModel.Type> {
    override suspend fun collect(collector: FlowCollector<HasTaskModel.Type>) {
        source.collect(TaskTypeCollector(collector))
    }
}
