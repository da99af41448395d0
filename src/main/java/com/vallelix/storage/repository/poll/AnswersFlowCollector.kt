package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.AnswerModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.FlowCollector

// Emits the answers stored for one poll from each storage snapshot, or an empty list.
class AnswersFlowCollector(
    private val collector: FlowCollector<List<AnswerModel>>,
    private val pollEid: String
) : FlowCollector<ConcurrentHashMap<String, List<AnswerModel>>> {

    /**
     * A missing key yields an empty list, so subscribers still receive a value before anything is
     * saved.
     */
    override suspend fun emit(value: ConcurrentHashMap<String, List<AnswerModel>>) {
        collector.emit(
            value[pollEid].orEmpty()
        )
    }
}
