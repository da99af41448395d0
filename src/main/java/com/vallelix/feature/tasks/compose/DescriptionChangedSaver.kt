/*
 * Persists a changed task description through the interactor's repository, choosing the markdown
 * or plain body save by the action's formatting flag.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.data.ComposeTaskResult
import kotlinx.coroutines.flow.FlowCollector

internal class DescriptionChangedSaver(
    private val action: ComposeTaskAction.DescriptionChanged,
    private val interactor: ComposeTaskInteractor
) {

    /**
     * Nothing is emitted to the collector; the call only suspends for the repository save.
     */
    suspend operator fun invoke(collector: FlowCollector<ComposeTaskResult>) {
        if (action.isTaskFormattingEnabled) {
            interactor.composeTaskRepository.saveMarkdownBody(action.taskEid, action.description)
        } else {
            interactor.composeTaskRepository.saveBody(action.taskEid, action.description)
        }
    }
}
