/*
 * Forwards every result of the interactor's pauseSubscriptionToEmitter flow to the given
 * collector, suspending until that flow completes or fails.
 */
package com.vallelix.feature.conversations.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private suspend fun ConversationsListInteractor.emitPauseSubscription(
    flowCollector: FlowCollector<ConversationsListResult>,
    action: ConversationsListAction.PauseSubscriptionToEmitter
) = flowCollector.emitAll(
    pauseSubscriptionToEmitter()
)
