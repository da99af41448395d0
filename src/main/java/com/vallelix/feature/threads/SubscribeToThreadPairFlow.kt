/*
 * Wraps an upstream flow of message and translation pairs so each collection turns every pair into
 * a thread comment.
 */
package com.vallelix.feature.threads

import com.vallelix.module.data.model.domain.UserModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToThreadPairFlow<T>(
    private val flow: Flow<T>,
    private val user: UserModel,
    private val interactor: ThreadInteractor,
) : Flow<T> {
    /**
     * A new wrapper is built around each downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(
            SubscribeToThreadPairCollector(
                collector = collector,
                user = user,
                interactor = interactor,
            ),
        )
    }
}
