/*
 * Narrows an action flow to GoToTimeline actions: each collect call re-runs the upstream through a
 * new ActionProcessorFilterIsInstance3Collector, which drops every other action.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance3<T : EmailConfirmationAction.GoToTimeline> constructor(private val upstream: Flow<EmailConfirmationAction>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(ActionProcessorFilterIsInstance3Collector<T>(collector))
}
