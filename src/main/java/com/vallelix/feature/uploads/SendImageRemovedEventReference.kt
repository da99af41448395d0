/*
 * Adapts the delegate's sendImageRemovedEvent into a two-argument function of the action and a
 * continuation; the continuation is unused, and the delegate's flow is returned as is.
 */
package com.vallelix.feature.uploads

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow

internal class SendImageRemovedEventReference(private val receiver: UploadsInteractorDelegate) :
    Function2<UploadsAction.SendImageRemovedEvent, Continuation<Flow<UploadsResult>>, Any?> {
    override fun invoke(
        p1: UploadsAction.SendImageRemovedEvent,
        p2: Continuation<Flow<UploadsResult>>
    ): Any? =
        receiver.sendImageRemovedEvent(p1)
}
