/*
 * Narrows a stream of answer snapshots keyed by poll eid to one poll's answers, emitting once per
 * upstream snapshot, with an empty list when the poll has none.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.AnswerModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnswersFlow(
    private val upstream: Flow<ConcurrentHashMap<String, List<AnswerModel>>>,
    private val pollEid: String
) : Flow<List<AnswerModel>> {

    override suspend fun collect(collector: FlowCollector<List<AnswerModel>>) {
        this.upstream.collect(
            AnswersFlowCollector(
                collector = collector,
                pollEid = pollEid
            )
        )
    }
}
