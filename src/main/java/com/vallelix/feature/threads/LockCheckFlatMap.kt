/*
 * Maps a LoadData action to the interactor's lock check, forwarding each value of that flow to the
 * collector.
 */
package com.vallelix.feature.threads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LockCheckFlatMap(
    private val interactor: ThreadInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, action: CommentThreadAction.LoadData) =
        collector.emitAll(interactor.checkIfLocked(action))
}
