/*
 * Keeps the in-memory set of uploads, keyed by numeric id, and publishes it both as an RxJava
 * stream and as a coroutine Flow. Every write takes uploadsLock, reads the current map from the
 * BehaviorSubject, changes it, then emits the result first to uploadsFlow and then to the subject,
 * so both streams see the same order of states. Most writes change the current map in place and
 * re-emit that same instance, while clearUploads builds a new map. Readers map each emission to
 * one upload or to one message's uploads and drop repeats.
 */
package com.vallelix.usecase.uploader

import androidx.annotation.VisibleForTesting
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.UploadModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UploadRepository @Inject constructor(
    @IoScheduler private val scheduler: Scheduler
) {
    private val uploadsLock = ReentrantLock(false)
    private val uploads = BehaviorSubject.createDefault(ConcurrentHashMap<Long, UploadModel>())
    /**
     * Replay 1 gives a new collector the latest map, as the BehaviorSubject does; the extra buffer
     * of 64 lets the non-suspending tryEmit calls succeed while slow collectors lag.
     */
    private val uploadsFlow: MutableSharedFlow<ConcurrentHashMap<Long, UploadModel>> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 64
    )
    init {
        // Seeds the flow with the subject's initial empty map so collectors get a value before the
        // first write.
        uploads.value?.let { uploadsFlow.tryEmit(it) }
    }

    /**
     * Starts at -1 so the first id handed out is 0, then 1, 2 and so on across threads.
     */
    private val nextUploadId = AtomicLong(-1)
    fun getNextUploadId(): Long {
        return nextUploadId.addAndGet(1)
    }

    /**
     * The map instance may be the same on every emission, so the entry is extracted first and
     * distinctUntilChanged compares only that upload, which hides changes to other ids.
     */
    fun observeUploadById(id: Long): Observable<Optional<UploadModel>> =
        uploads.observeOn(scheduler)
            .map { it[id].toOptional() }
            .distinctUntilChanged()

    fun getUploadByIdFlow(id: Long): Flow<Optional<UploadModel>> =
        uploadsFlow.asSharedFlow()
            .map { it[id].toOptional() }
            .distinctUntilChanged()

    /**
     * Sorting by id keeps the list in creation order for ids from getNextUploadId, for example ids
     * 4, 2, 7 come out as 2, 4, 7.
     */
    fun observeUploadByMessageId(messageId: String): Observable<List<UploadModel>> =
        uploads.observeOn(scheduler)
            .map { it.values.filter { it.messageEid == messageId }.sortedBy { it.id } }
            .distinctUntilChanged()

    fun getUploadByMessageIdFlow(messageId: String): Flow<List<UploadModel>> =
        uploadsFlow.asSharedFlow()
            .map { it.values.filter { it.messageEid == messageId }.sortedBy { it.id } }
            .distinctUntilChanged()

    /**
     * With clearUploadedFiles true only the message's uploads marked existing go; otherwise every
     * upload of the message goes. Uploads of other messages are always kept.
     */
    fun clearUploads(messageEid: String, clearUploadedFiles: Boolean = false) {
        uploadsLock.withLock {
            val currentUploads = requireNotNull(uploads.value)
            if (clearUploadedFiles) {
                // Only the existing uploads of the message are removed
                val finishedAndPendingUploads =
                    ConcurrentHashMap(
                        currentUploads.entries.filterNot { it.value.messageEid == messageEid && it.value.existing }
                            .associate { it.toPair() }
                    )
                uploadsFlow.tryEmit(finishedAndPendingUploads)
                uploads.onNext(finishedAndPendingUploads)
            } else {
                // All uploads of the message are removed
                val pendingUploads =
                    ConcurrentHashMap(
                        currentUploads.entries.filterNot { it.value.messageEid == messageEid }
                            .associate { it.toPair() }
                    )
                uploadsFlow.tryEmit(pendingUploads)
                uploads.onNext(pendingUploads)
            }
        }
    }

    /**
     * Entries are put by id, so an existing id is overwritten and a repeated id in the list ends
     * with its last model; an empty list still re-emits the map.
     */
    fun saveNewUploads(uploadModels: List<UploadModel>) {
        uploadsLock.withLock {
            val uploadsSnapshot = requireNotNull(uploads.value)
            uploadModels.forEach { uploadsSnapshot[it.id] = it}
            uploadsFlow.tryEmit(uploadsSnapshot)
            uploads.onNext(uploadsSnapshot)
        }
    }

    @VisibleForTesting
    internal fun saveNewUpload(
        fileUri: String,
        messageId: String,
        name: String,
        size: Long,
        mimeType: String,
        uploadType: String?
    ): Long {
        uploadsLock.withLock {
            val uploadsSnapshot = requireNotNull(uploads.value)
            // The id is taken under the lock, so the stored key and the model's id always match.
            val newUploadId = getNextUploadId()
            uploadsSnapshot[newUploadId] =
                UploadModel(
                    id = newUploadId,
                    messageEid = messageId,
                    mimeType = mimeType,
                    uri = fileUri,
                    name = name,
                    size = size,
                    state = UploadModel.State.Scheduled,
                    uploadType = uploadType
                )
            uploadsFlow.tryEmit(uploadsSnapshot)
            uploads.onNext(uploadsSnapshot)
            return newUploadId
        }
    }

    @VisibleForTesting
    internal fun onFailed(id: Long) {
        uploadsLock.withLock {
            val uploadsSnapshot = requireNotNull(uploads.value)
            // An unknown id returns from the whole method; the lock is released and nothing is
            // emitted.
            val uploadModel = uploadsSnapshot[id] ?: return
            val updatedUploadModel = uploadModel.copy(state = UploadModel.State.Failed)
            uploadsSnapshot[id] = updatedUploadModel
            uploadsFlow.tryEmit(uploadsSnapshot)
            uploads.onNext(uploadsSnapshot)
        }
    }

    @VisibleForTesting
    internal fun onFinished(
        id: Long,
        uploadEid: String
    ) {
        uploadsLock.withLock {
            val uploadsSnapshot = requireNotNull(uploads.value)
            val uploadModel = uploadsSnapshot[id] ?: return
            val updatedUploadModel = uploadModel.copy(
                state = UploadModel.State.Finished(uploadEid = uploadEid)
            )
            uploadsSnapshot[id] = updatedUploadModel
            uploadsFlow.tryEmit(uploadsSnapshot)
            uploads.onNext(uploadsSnapshot)
        }
    }

    @VisibleForTesting
    internal fun onStarted(id: Long) {
        uploadsLock.withLock {
            val uploadsSnapshot = requireNotNull(uploads.value)
            val uploadModel = uploadsSnapshot[id] ?: return
            // Starting an upload always resets its progress to 0.
            val updatedUploadModel = uploadModel.copy(state = UploadModel.State.InProgress(progress = 0))
            uploadsSnapshot[id] = updatedUploadModel
            uploadsFlow.tryEmit(uploadsSnapshot)
            uploads.onNext(uploadsSnapshot)
        }
    }

    @VisibleForTesting
    internal fun deleteUpload(id: Long) {
        uploadsLock.withLock {
            val uploadsSnapshot = requireNotNull(uploads.value)
            // Removing an id that is not present changes nothing, yet the map is still emitted.
            uploadsSnapshot.remove(id)
            uploadsFlow.tryEmit(uploadsSnapshot)
            uploads.onNext(uploadsSnapshot)
        }
    }
}
