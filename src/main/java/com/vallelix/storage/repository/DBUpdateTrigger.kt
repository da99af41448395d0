package com.vallelix.storage.repository

import com.vallelix.dagger.TimerScheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Tells readers that the database changed. The DB handler fires an index after each write;
 * observers get one signal when they subscribe (for the first read) and one per matching write.
 * A message observer also wakes on [DBUpdateTriggerIndex.Global], which covers many messages at
 * once; a list observer (Global) also wakes on one message's write, e.g. a new comment.
 */
@Singleton
class DBUpdateTrigger @Inject constructor(@TimerScheduler private val scheduler: Scheduler) {

    private val triggers = PublishSubject.create<DBUpdateTriggerIndex>().toSerialized()

    private val triggerFlow = MutableSharedFlow<DBUpdateTriggerIndex>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun trigger(index: DBUpdateTriggerIndex) {
        triggers.onNext(index)
        triggerFlow.tryEmit(index)
    }

    /**
     * Bursts of writes (e.g. a page of messages saved one by one) are thinned to one signal per
     * [THROTTLE_MS], the last one always delivered.
     */
    fun observe(index: DBUpdateTriggerIndex): Observable<Unit> =
        triggers.filter { it.wakes(index) }
            .throttleLatest(THROTTLE_MS, TimeUnit.MILLISECONDS, scheduler, true)
            .map { }
            .startWithItem(Unit)

    /** Flow twin of [observe]; a slow collector gets the latest signal only. */
    fun getUpdateTriggerFlow(index: DBUpdateTriggerIndex): Flow<Unit> =
        triggerFlow.filter { it.wakes(index) }
            .map { }
            .onStart { emit(Unit) }
            .conflate()

    private fun DBUpdateTriggerIndex.wakes(listened: DBUpdateTriggerIndex) =
        this == listened || (this == DBUpdateTriggerIndex.Global && listened is DBUpdateTriggerIndex.Message) ||
            (this is DBUpdateTriggerIndex.Message && listened == DBUpdateTriggerIndex.Global)

    private companion object {
        const val THROTTLE_MS = 100L
    }
}
