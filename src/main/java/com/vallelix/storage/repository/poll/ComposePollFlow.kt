/*
 * Narrows a stream of draft-poll snapshots keyed by eid to one poll, emitting that eid's draft, or
 * null, for each upstream snapshot.
 */
package com.vallelix.storage.repository.poll

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollFlow(
    private val upstream: Flow<ConcurrentHashMap<String, ComposePollModel>>,
    private val pollEid: String
) : Flow<ComposePollModel?> {

    override suspend fun collect(collector: FlowCollector<ComposePollModel?>) {
        this.upstream.collect(
            ComposePollFlowCollector(
                collector = collector,
                pollEid = pollEid
            )
        )
    }
}
