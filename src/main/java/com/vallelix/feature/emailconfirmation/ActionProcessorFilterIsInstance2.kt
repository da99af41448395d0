/*
 * Narrows an action flow to SkipIt actions: each collect call re-runs the upstream through a new
 * ActionProcessorFilterIsInstance2Collector, which drops every other action.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance2<T : EmailConfirmationAction.SkipIt> constructor(private val upstream: Flow<EmailConfirmationAction>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(ActionProcessorFilterIsInstance2Collector<T>(collector))
}
