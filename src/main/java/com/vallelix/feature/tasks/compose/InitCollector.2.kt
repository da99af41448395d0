package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Init maps to subscribeToCreateTaskDetails; a non-terminating subscription keeps this call
 * suspended.
 */
internal suspend fun ComposeTaskInteractor.collectInit(
    collector: FlowCollector<Any>,
    input: ComposeTaskAction.Init
) {
    collector.emitAll(subscribeToCreateTaskDetails(input))
}
