/*
 * Hands message actions to the message-actions delegate: its actionProcessor is built from the
 * shared internal actions flow, and every value it emits is re-emitted into the collector.
 */
package com.vallelix.feature.tasks.detail

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun TaskDetailInteractor.actionProcessorMessageDetailAction(
    collector: FlowCollector<Any?>,
    action: MessageDetailAction,
    sharedInternalActions: Flow<MessageDetailAction>
) {
    // Only sharedInternalActions is given to the delegate; the action parameter is not passed.
    collector.emitAll(
        messageActionsInteractorDelegate.actionProcessor(
            sharedInternalActions = sharedInternalActions
        )
    )
}
