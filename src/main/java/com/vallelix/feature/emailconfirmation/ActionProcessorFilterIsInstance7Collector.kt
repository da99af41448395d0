/*
 * Passes on only LoadNetworkProfile values to the downstream collector, cast to T with no runtime
 * check because T is erased; anything else, null included, is dropped.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFilterIsInstance7Collector<T> constructor(private val downstream: FlowCollector<T>) :
    FlowCollector<Any?> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun emit(value: Any?) {
    if (value is EmailConfirmationAction.LoadNetworkProfile) {
      downstream.emit((value as T))
    }
  }
}
