/*
 * Turns a database update trigger into a poll stream: every trigger value, whatever it holds,
 * makes PollFlowCollector reload the poll by eid through PollRepository and emit it, or null when
 * it is absent.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.PollModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollFlow(
    private val upstream: Flow<Any>,
    private val repository: PollRepository,
    private val pollEid: String
) : Flow<PollModel?> {

    override suspend fun collect(collector: FlowCollector<PollModel?>) {
        upstream.collect(
            PollFlowCollector(
                collector = collector,
                repository = repository,
                pollEid = pollEid
            )
        )
    }
}
