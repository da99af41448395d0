/*
 * Forwards every result from the interactor's duplicateTask flow, in order, into the receiving
 * collector, completing when that flow completes.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class DuplicateTaskFlow(private val interactor: ComposeTaskInteractor) {

    suspend operator fun FlowCollector<Result>.invoke(task: ComposeTaskAction.DuplicateTask) =
        emitAll(interactor.duplicateTask(task))
}
