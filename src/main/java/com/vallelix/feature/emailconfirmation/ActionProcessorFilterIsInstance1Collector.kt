/*
 * Passes each value that is an EmailConfirmationAction.ConfirmEmail on to the downstream collector
 * and drops every other value.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance1Collector<T> constructor(private val downstream: FlowCollector<T>) :
    FlowCollector<Any?> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    if (value is EmailConfirmationAction.ConfirmEmail) {
      // The unchecked cast holds only when T is ConfirmEmail or one of its supertypes.
      downstream.emit((value as T))
    }
  }
}
