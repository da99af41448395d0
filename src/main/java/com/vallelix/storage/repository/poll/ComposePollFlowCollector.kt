package com.vallelix.storage.repository.poll

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

// Emits the draft poll stored for one poll eid from each storage snapshot, or null if none.
class ComposePollFlowCollector(
    private val collector: FlowCollector<ComposePollModel?>,
    private val pollEid: String
) : FlowCollector<ConcurrentHashMap<String, ComposePollModel>> {

    /**
     * Emits null for a missing eid; downstream filterNotNull in the repository removes it.
     */
    override suspend fun emit(value: ConcurrentHashMap<String, ComposePollModel>) {
        collector.emit(value[pollEid])
    }
}
