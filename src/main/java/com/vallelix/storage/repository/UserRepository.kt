/*
 * Holds users in memory by eid, plus an ordered eid list per collection, and reads the active
 * profile user from the database handler. Each write updates the maps first and then signals both
 * an RxJava subject and a coroutine shared flow, so Observable and Flow readers re-read the maps.
 * Active-user readers instead re-query the database whenever the external trigger fires for the
 * User index. Every stream drops results equal to its previous one.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserRepository @Inject constructor(
    private val dbHandler: IDBHandler,
    private val dbUpdateTrigger: DBUpdateTrigger,
    @IoScheduler private val scheduler: Scheduler
) {

    /**
     * Guards each collection list update and each read that resolves a list to users; usersMap
     * itself is read and written without this lock.
     */
    private val collectionsLock = ReentrantReadWriteLock()
    /**
     * The default value lets a new subscriber compute its first result at once.
     */
    private val userUpdatedTrigger = BehaviorSubject.createDefault(Unit)
    private val usersMap = ConcurrentHashMap<String, UserModel>()
    private val usersCollectionMap = ConcurrentHashMap<String, List<String>>()
    /**
     * With replay 1, a late collector still runs its map once; the extra buffer lets tryEmit queue
     * signals for slow collectors.
     */
    private val userUpdateTriggerFlow = MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 64)

    init {
        // Seeds the replay cache so collectors get a value before any save.
        userUpdateTriggerFlow.tryEmit(Unit)
    }

    fun observeActiveUser(): Observable<Optional<UserModel>> = dbUpdateTrigger.observe(DBUpdateTriggerIndex.User)
        .observeOn(scheduler)
        .switchMap { Observable.fromCallable { dbHandler.getActiveProfileUser()?.toModel().toOptional() } }
        .distinctUntilChanged()

    fun getActiveUserFlow(): Flow<Optional<UserModel>> =
        dbUpdateTrigger.getUpdateTriggerFlow(DBUpdateTriggerIndex.User)
            .map {
                dbHandler.getActiveProfileUser()?.toModel().toOptional()
            }
            .distinctUntilChanged()

    /** Property form of getActiveUserFlow(). */
    @get:JvmName("activeUserFlow")
    val activeUserFlow: Flow<Optional<UserModel>>
        get() = getActiveUserFlow()

    /** Makes the active-user observers read the stored user again. */
    fun refreshUser() {
        dbUpdateTrigger.trigger(DBUpdateTriggerIndex.User)
    }

    fun getUserByEidFlow(eid: String): Flow<Optional<UserModel>> = userUpdateTriggerFlow
        .asSharedFlow()
        .map {
            usersMap[eid].toOptional()
        }
        .distinctUntilChanged()

    fun getUsersByCollectionFlow(collectionEid: String): Flow<List<UserModel>> = userUpdateTriggerFlow
        .asSharedFlow()
        .map {
            collectionsLock.read {
                // Eids missing from usersMap are skipped: list [a, b] with only a stored yields
                // one user, and an unknown collection yields an empty list.
                usersCollectionMap[collectionEid].orEmpty().mapNotNull { eid -> usersMap[eid] }
            }
        }
        .distinctUntilChanged()

    fun observeUserByEid(eid: String): Observable<Optional<UserModel>> = userUpdatedTrigger
        .observeOn(scheduler)
        .map { usersMap[eid].toOptional() }
        .distinctUntilChanged()

    fun observeUsersByCollection(collectionEid: String): Observable<List<UserModel>> = userUpdatedTrigger
        .observeOn(scheduler)
        .map {
            collectionsLock.read {
                usersCollectionMap[collectionEid].orEmpty().mapNotNull { eid -> usersMap[eid] }
            }
        }
        .distinctUntilChanged()

    fun saveUsersCollection(collectionEid: String, users: List<UserModel>) {
        users.forEach { user ->
            usersMap[user.eid] = user
        }

        collectionsLock.write {
            // Replaces the whole list; if users repeats an eid, usersMap keeps the later model and
            // the list keeps both entries.
            usersCollectionMap[collectionEid] = users.map { it.eid }
        }

        // Signals come after the map writes so triggered readers see the new data.
        userUpdateTriggerFlow.tryEmit(Unit)
        userUpdatedTrigger.onNext(Unit)
    }

    fun addUsersToCollection(collectionEid: String, users: List<UserModel>) {
        users.forEach { user ->
            usersMap[user.eid] = user
        }

        collectionsLock.write {
            val existingUsers = usersCollectionMap[collectionEid] ?: listOf()
            // Appends without removing duplicates: [a] plus [a, b] becomes [a, a, b], so user a
            // appears twice.
            val newUsers = existingUsers + users.map { it.eid }

            usersCollectionMap[collectionEid] = newUsers
        }

        userUpdateTriggerFlow.tryEmit(Unit)
        userUpdatedTrigger.onNext(Unit)
    }

    fun saveUser(userModel: UserModel) {
        // Updates this user in every collection listing its eid, since collections store eids
        // only.
        usersMap[userModel.eid] = userModel

        userUpdateTriggerFlow.tryEmit(Unit)
        userUpdatedTrigger.onNext(Unit)
    }

}
