/*
 * Maps an upstream flow of maps to Optional entries for one news eid.
 */
package com.vallelix.storage.repository.news

import com.gojuno.koptional.Optional
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeNewsRepositoryNewsByEidMapFlow1(
    private val upstream: Flow<Any?>,
    private val newsEid: String,
) : Flow<Optional<Any>> {
    override suspend fun collect(collector: FlowCollector<Optional<Any>>) {
        // Each collection subscribes upstream anew, and every upstream value yields exactly one
        // emission.
        return upstream.collect(
            ComposeNewsRepositoryNewsByEidMapCollector1<Any?>(collector, newsEid)
        )
    }
}
