/*
 * Narrows a stream of activation actions to the subtype named by a runtime Class object. The
 * returned flow wraps each downstream collector in an ActionFilterCollector and passes it to
 * source, so filtering happens inline as source emits.
 */
package com.vallelix.feature.activation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T : ActivateAccountAction> ActionFilterFlow(
    source: Flow<ActivateAccountAction>,
    klass: Class<T>,
) = object :
    Flow<T> {

    // Each call starts a separate collection of source.
    override suspend fun collect(collector: FlowCollector<T>) {
        source.collect(ActionFilterCollector(collector, klass))
    }
}

/**
 * Passes on to [collector] only the actions that are instances of [klass].
 */
class ActionFilterCollector<T : ActivateAccountAction>(
    private val collector: FlowCollector<T>,
    private val klass: Class<T>,
) : FlowCollector<ActivateAccountAction> {
    override suspend fun emit(value: ActivateAccountAction) {
        // isInstance also accepts subclasses of klass, and it has already checked the type, so the
        // cast that follows cannot throw.
        if (klass.isInstance(value)) {
            collector.emit(klass.cast(value))
        }
    }
}
