/*
 * Holds the latest tracking entry and publishes it to RxJava and coroutine consumers alike:
 * saveTrackingEntry pushes each value, null included, into a BehaviorSubject and a StateFlow as an
 * Optional, and both readers filter out the empty case so subscribers only receive real entries.
 */
package com.vallelix.storage.repository

import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.rxjava3.filterSome
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.EndUserMetaDataResponse.TrackingInfo.TrackingEntry
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TrackingRepository @Inject constructor(@IoScheduler private val ioScheduler: Scheduler) {
    private val trackingSubject = BehaviorSubject.create<Optional<TrackingEntry>>()
    /**
     * Starts as None, so flow collectors get nothing until a non-null entry is saved.
     */
    private val trackingFlow = MutableStateFlow<Optional<TrackingEntry>>(None)

    /**
     * Late subscribers receive the last saved entry, delivered on the IO scheduler, and repeats of
     * an equal entry are skipped.
     */
    fun observeTrackingEntry(): Observable<TrackingEntry> =
        trackingSubject
            .observeOn(ioScheduler)
            .filterSome()
            .distinctUntilChanged()

    fun getTrackingEntryFlow(): Flow<TrackingEntry> =
        trackingFlow.asSharedFlow().filterSome()

    /** Property form of getTrackingEntryFlow(). */
    @get:JvmName("trackingEntryFlow")
    val trackingEntryFlow: Flow<TrackingEntry>
        get() = getTrackingEntryFlow()

    fun saveTrackingEntry(entry: TrackingEntry?) {
        trackingSubject.onNext(entry.toOptional())
        trackingFlow.tryEmit(entry.toOptional())
    }
}
