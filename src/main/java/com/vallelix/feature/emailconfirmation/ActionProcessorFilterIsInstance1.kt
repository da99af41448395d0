/*
 * Exposes an action flow as a Flow<T>: each collect call runs the upstream with a fresh
 * ActionProcessorFilterIsInstance1Collector wrapped around the caller's collector.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance1<T : EmailConfirmationAction.ConfirmEmail> constructor(private val upstream: Flow<EmailConfirmationAction>) : Flow<T> {
  override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(ActionProcessorFilterIsInstance1Collector<T>(collector))
}
