/*
 * Passes on to the downstream collector only values that are SkipIt, cast to T; other actions and
 * null are dropped without error.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance2Collector<T> constructor(private val downstream: FlowCollector<T>) :
    FlowCollector<Any?> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    if (value is EmailConfirmationAction.SkipIt) {
      downstream.emit((value as T))
    }
  }
}
