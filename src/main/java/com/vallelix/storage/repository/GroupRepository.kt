/*
 * Keeps an in-memory cache of groups, plus ordered lists of group ids keyed by collection type and
 * optional parent eid, and publishes it as both RxJava Observables and coroutine Flows.
 * Single-group streams re-read the database each time the groups update trigger fires, and fall
 * back to the cache when the row is missing. Collection streams turn ids back into cached models
 * whenever a writer publishes a map snapshot. Writers are synchronized and push the same snapshot
 * to the BehaviorSubject and the shared flow, so both APIs see one state.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GroupRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Writers copy this map and publish the copy, so a snapshot a subscriber already received is
     * not changed by a later save or add.
     */
    private val groupsCollections =
        BehaviorSubject.createDefault(ConcurrentHashMap<Pair<GroupsCollectionType, String?>, List<String>>())
    /**
     * Replay of 1 gives each new collector the latest snapshot, starting with this empty map; the
     * extra buffer lets tryEmit hand values on without suspending.
     */
    private val groupsCollectionsCo =
        MutableSharedFlow<ConcurrentHashMap<Pair<GroupsCollectionType, String?>, List<String>>>(1, 64).also {
            it.tryEmit(ConcurrentHashMap())
        }
    /**
     * Shared by every collection: an eid stored once is seen by all lists that name it, and
     * nothing here removes entries.
     */
    private val groupsByEid = ConcurrentHashMap<String, GroupModel>()

    fun observeGroup(eid: String): Observable<Optional<GroupModel>> =
        dbUpdateTrigger.observe(DBUpdateTriggerIndex.Groups)
            .observeOn(scheduler)
            .switchMap {
                // The blocking database read runs on the scheduler chosen by observeOn, and
                // switchMap drops the result of an older trigger.
                Observable.fromCallable { dbHandler.getGroup(eid)?.toModel().toOptional() }
            }
            .map { optional ->
                // Fall back to the in-memory cache when the database has no such group
                when (optional) {
                    None -> groupsByEid[eid].toOptional()
                    is Some<GroupModel> -> optional
                }
            }
            .distinctUntilChanged()

    fun getGroupFlow(eid: String): Flow<Optional<GroupModel>> =
        dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.Groups)
            .transformLatest {
                // transformLatest cancels a read still running when a newer trigger arrives.
                emitAll(flowOf(dbHandler.getGroup(eid)?.toModel().toOptional()))
            }
            .map { optional ->
                when (optional) {
                    None -> groupsByEid[eid].toOptional()
                    is Some<GroupModel> -> optional
                }
            }
            .distinctUntilChanged()
            .flowOn(dispatcher)

    fun observeGroups(type: GroupsCollectionType, parentEid: String? = null): Observable<List<GroupModel>> =
        groupsCollections
            .observeOn(scheduler)
            .map { getGroups(it, type, parentEid) }
            .distinctUntilChanged()

    fun getGroupsFlow(type: GroupsCollectionType, parentEid: String? = null): Flow<List<GroupModel>> =
        groupsCollectionsCo.asSharedFlow()
            .map { getGroups(it, type, parentEid) }
            .distinctUntilChanged()
            .flowOn(dispatcher)

    @Synchronized
    fun saveGroups(type: GroupsCollectionType, parentEid: String?, groups: List<GroupModel>) {
        val groupsCollectionsValue = ConcurrentHashMap(groupsCollections.value)

        // Replaces the whole list for this key: if it held [c], saving [a, b] leaves [a, b], while
        // c stays in groupsByEid.
        groupsCollectionsValue[type to parentEid] = groups.map { it.eid }
        groups.forEach { group -> groupsByEid[group.eid] = group }

        // Both streams get the same map object.
        groupsCollectionsCo.tryEmit(groupsCollectionsValue)
        groupsCollections.onNext(groupsCollectionsValue)
    }

    @Synchronized
    fun addGroups(type: GroupsCollectionType, parentEid: String?, groups: List<GroupModel>) {
        val groupsCollectionsValue = ConcurrentHashMap(groupsCollections.value)

        val currentGroups = getGroups(groupsCollectionsValue, type, parentEid)
        // No de-duplication: if the key holds [a] and groups is [a], the list becomes [a, a]. Ids
        // already in the list but missing from groupsByEid are dropped, because currentGroups
        // comes from getGroups.
        val newGroups = currentGroups + groups
        groupsCollectionsValue[type to parentEid] = newGroups.map { it.eid }
        groups.forEach { group -> groupsByEid[group.eid] = group }

        groupsCollectionsCo.tryEmit(groupsCollectionsValue)
        groupsCollections.onNext(groupsCollectionsValue)
    }

    @Synchronized
    fun updateGroup(group: GroupModel) {
        groupsByEid[group.eid] = group
        // No new map is made. The current snapshot is published again, so collection streams
        // rebuild their lists with the updated model, and distinctUntilChanged holds back lists
        // that come out equal.
        groupsCollectionsCo.tryEmit(requireNotNull(groupsCollections.value))
        groupsCollections.onNext(groupsCollections.value)
    }

    private fun getGroups(
        groupsCollectionsValue: ConcurrentHashMap<Pair<GroupsCollectionType, String?>, List<String>>,
        type: GroupsCollectionType, parentEid: String?
    ): List<GroupModel> = groupsCollectionsValue[type to parentEid]?.mapNotNull { groupsByEid[it] } ?: emptyList()
}
