/*
 * Collector that passes on only ConfirmEmailClicked values from an untyped upstream to the wrapped
 * collector.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.FlowCollector

internal class ActionProcessorFilterIsInstance8Collector(
    private val unsafeFlow: FlowCollector<EmailConfirmationAction.ConfirmEmailClicked>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Null and any other type are skipped.
        if (value is EmailConfirmationAction.ConfirmEmailClicked) {
            unsafeFlow.emit(value)
        }
    }
}
