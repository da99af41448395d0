/*
 * Holds draft polls in memory as map snapshots keyed by eid, published through a state flow.
 */
package com.vallelix.storage.repository.poll

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ComposePollRepository @Inject constructor() {

    private val storage =
        MutableStateFlow<ConcurrentHashMap<String, ComposePollModel>>(ConcurrentHashMap())

    /**
     * Nulls are dropped, so collectors see nothing for an eid until a draft is saved for it.
     */
    fun getFlow(pollEid: String) =
        ComposePollFlow(
            storage.asSharedFlow(),
            pollEid
        ).filterNotNull()

    fun save(pollEid: String, poll: ComposePollModel) {
        storage.tryEmit(
            ConcurrentHashMap(storage.value).also {
                it[pollEid] = poll
            }
        )
    }

    /**
     * A missing draft yields a fresh default that is not stored.
     */
    fun get(pollEid: String) = storage.value[pollEid] ?: ComposePollModel(pollEid)
}
