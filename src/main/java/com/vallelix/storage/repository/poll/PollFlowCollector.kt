package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.PollModel
import kotlinx.coroutines.flow.FlowCollector

// On every update trigger, reloads the poll from the database and emits it.
class PollFlowCollector(
    private val collector: FlowCollector<PollModel?>,
    private val repository: PollRepository,
    private val pollEid: String
) : FlowCollector<Any> {

    /**
     * The trigger value is ignored; a null result means no stored message for this eid.
     */
    override suspend fun emit(value: Any) {
        collector.emit(
            repository.getPollModelFromEid(pollEid)
        )
    }
}
