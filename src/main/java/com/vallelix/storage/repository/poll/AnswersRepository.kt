/*
 * Keeps poll answers in memory as map snapshots keyed by poll eid; save publishes a fresh copy and
 * getFlow narrows the snapshot stream to one poll.
 */
package com.vallelix.storage.repository.poll

import com.vallelix.module.data.model.domain.AnswerModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnswersRepository @Inject constructor() {

    private val storage =
        MutableStateFlow<ConcurrentHashMap<String, List<AnswerModel>>>(ConcurrentHashMap())

    fun getFlow(pollEid: String): Flow<List<AnswerModel>> =
        AnswersFlow(
            storage.asSharedFlow(),
            pollEid
        )

    /**
     * Copies the current map instead of changing it in place, so the state flow receives a new
     * value; a copy equal to the current map is not re-emitted.
     */
    fun save(pollEid: String, answers: List<AnswerModel>) {
        storage.tryEmit(
            ConcurrentHashMap(storage.value).also {
                it[pollEid] = answers
            }
        )
    }

    fun get(pollEid: String) = storage.value[pollEid].orEmpty()
}
