/*
 * Expands a LoadData action into the interactor's thread subscription flow, emitting every item
 * into the caller's collector.
 */
package com.vallelix.feature.threads

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SubscribeFlatMap(
    private val interactor: ThreadInteractor,
) {
    suspend operator fun invoke(collector: FlowCollector<Any>, action: CommentThreadAction.LoadData) =
        collector.emitAll(interactor.subscribeToThread(action))
}
