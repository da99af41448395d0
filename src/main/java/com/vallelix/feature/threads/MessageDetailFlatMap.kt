package com.vallelix.feature.threads

import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * The delegate consumes actionFlow directly, so the invoked action is not passed on; a second
 * invocation starts another collection of the same flow.
 */
internal class MessageDetailFlatMap(
    private val interactor: ThreadInteractor,
    private val actionFlow: Flow<MessageDetailAction>,
) {
    // The single action only triggers the switch; the delegate processes the whole action flow.
    suspend operator fun invoke(collector: FlowCollector<Any>, action: MessageDetailAction) =
        collector.emitAll(interactor.messageActionsInteractorDelegate.actionProcessor(actionFlow))
}
