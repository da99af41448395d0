/*
 * Narrows an untyped flow to SendEmail actions, subscribing to the wrapped flow again on each
 * collect call.
 */
package com.vallelix.feature.emailconfirmation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionProcessorFilterIsInstance7(
    private val unsafeTransformInlined: Flow<Any?>,
) : Flow<EmailConfirmationAction.SendEmail> {

    override suspend fun collect(collector: FlowCollector<EmailConfirmationAction.SendEmail>) {
        unsafeTransformInlined.collect(
            object : FlowCollector<Any?> {
                override suspend fun emit(value: Any?) {
                    // Null and other action types are dropped silently, and matching values keep
                    // their original order.
                    if (value is EmailConfirmationAction.SendEmail) collector.emit(value)
                }
            }
        )
    }
}
