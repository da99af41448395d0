/*
 * Exposes the wrapped untyped flow as a flow of ConfirmEmailClicked actions and leaves the type
 * check to ActionProcessorFilterIsInstance8Collector.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionProcessorFilterIsInstance8(
    private val unsafeTransformInlined: Flow<Any?>,
) : Flow<EmailConfirmationAction.ConfirmEmailClicked> {

    override suspend fun collect(collector: FlowCollector<EmailConfirmationAction.ConfirmEmailClicked>) {
        // Each collection starts a fresh upstream collection.
        unsafeTransformInlined.collect(
            ActionProcessorFilterIsInstance8Collector(collector)
        )
    }
}
