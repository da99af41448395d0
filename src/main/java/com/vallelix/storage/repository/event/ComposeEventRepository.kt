/*
 * Holds compose event drafts by eid in memory and exposes them as flows: save swaps in a whole new
 * map on a state flow, getFlow follows one entry of it, and get falls back to a default that is
 * never saved.
 */
package com.vallelix.storage.repository.event

import com.vallelix.feature.compose.event.ComposeEventModel
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import java.time.LocalDateTime
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ComposeEventRepository @Inject constructor(private val networkRepositoryCo: NetworkRepositoryCo) {
    /**
     * Starts empty, and each save emits a copy, so a reader holding an earlier map never sees
     * later writes.
     */
    private val storage = MutableStateFlow<ConcurrentHashMap<String, ComposeEventModel>>(ConcurrentHashMap())

    /**
     * Emits the entry's current value when collected and again after later saves, and stays silent
     * while the eid has no entry.
     */
    fun getFlow(eventEid: String): Flow<ComposeEventModel> =
        storage.asSharedFlow()
            .map { it[eventEid] }
            .filterNotNull()

    fun save(eventEid: String, event: ComposeEventModel) {
        // A fresh map is emitted so the state flow sees a new value
        val map = ConcurrentHashMap(storage.value)
        map[eventEid] = event
        // A state flow drops a value equal to its current one, and map equality compares entries,
        // so saving an equal event emits nothing.
        storage.tryEmit(map)
    }

    fun get(eventEid: String): ComposeEventModel {
        // The default is not stored, so each call for an unsaved eid builds a new one with fresh
        // times, and getFlow for that eid still emits nothing.
        return storage.value[eventEid] ?: createDefaultEvent(eventEid)
    }

    /**
     * Called at 10:00, this yields an event from 10:00 to 11:00; with no active network, both the
     * comment and reaction flags are false.
     */
    private fun createDefaultEvent(eventEid: String): ComposeEventModel {
        val currentTime = LocalDateTime.now()
        val activeNetwork = networkRepositoryCo.getActiveNetwork()
        return ComposeEventModel(
            eid = eventEid,
            startDate = currentTime,
            endDate = currentTime.plusHours(1),
            isAllDay = false,
            isCommentable = activeNetwork?.isCommentsAllowed ?: false,
            isReactable = activeNetwork?.isReactionsAllowed ?: false
        )
    }
}
