/*
 * Keeps in-memory presence and do-not-disturb state for each user id and lets callers observe it
 * for one or many users. Each save writes its map entry and then signals the shared trigger flow.
 * Every observer turns that signal into a fresh read of both maps, filling gaps with
 * Status.Unknown and false.
 */
package com.vallelix.storage.repository

import com.vallelix.service.Status
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PresenceDndRepository @Inject constructor() {
    private val userUpdatedTrigger = BehaviorSubject.createDefault(Unit)

    private val presenceMap = ConcurrentHashMap<String, Status>()
    private val dndMap = ConcurrentHashMap<String, Boolean>()

    /**
     * Because the trigger replays its last signal, a new collector gets the current pair at once;
     * for example, after only saveUserDnd(eid, true) it emits (Status.Unknown, true).
     */
    fun getPresenceDndByUserEidFlow(eid: String): Flow<Pair<Status, Boolean>> {
        return userUpdatedTriggerCo.asSharedFlow().map {
            val status = presenceMap[eid] ?: Status.Unknown
            val dnd = dndMap[eid] ?: false
            status to dnd
        }.distinctUntilChanged()
    }

    /**
     * Entries keep the order of eids, and a repeated eid yields one entry. Saves for users outside
     * the list produce an equal map, which distinctUntilChanged drops.
     */
    fun getPresenceDndByUserEidsFlow(eids: List<String>): Flow<Map<String, Pair<Status, Boolean>>> {
        return userUpdatedTriggerCo.asSharedFlow().map {
            LinkedHashMap<String, Pair<Status, Boolean>>().apply {
                eids.forEach { eid ->
                    val status = presenceMap[eid] ?: Status.Unknown
                    val dnd = dndMap[eid] ?: false
                    put(eid, status to dnd)
                }
            }
        }.distinctUntilChanged()
    }

    fun saveUserPresence(userEid: String, status: Status) {
        presenceMap[userEid] = status
        userUpdatedTrigger.onNext(Unit)
        userUpdatedTriggerCo.tryEmit(Unit)
    }

    fun saveUserDnd(userEid: String, dnd: Boolean) {
        dndMap[userEid] = dnd
        userUpdatedTrigger.onNext(Unit)
        userUpdatedTriggerCo.tryEmit(Unit)
    }

    /**
     * The initial value fills the replay slot so that observers start immediately. The 64 extra
     * slots let tryEmit succeed without suspending while collectors lag.
     */
    private val userUpdatedTriggerCo =
        MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 64).apply {
            tryEmit(Unit)
        }
}
