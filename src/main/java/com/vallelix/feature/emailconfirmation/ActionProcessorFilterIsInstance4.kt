/*
 * Narrows an action flow to SendEmail actions: each collect call re-runs the upstream through a
 * new ActionProcessorFilterIsInstance4Collector, which drops every other action.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance4<T : EmailConfirmationAction.SendEmail> constructor(private val upstream: Flow<EmailConfirmationAction>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(ActionProcessorFilterIsInstance4Collector<T>(collector))
}
