/*
 * Wraps deleting an upload by id in a deferred Completable, so the repository call runs on the
 * injected IO scheduler only once subscribed.
 */
package com.vallelix.usecase.uploader

import com.vallelix.dagger.IoScheduler

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

class CancelUploadUseCase @Inject constructor(
    private val uploadRepository: UploadRepository,
    @IoScheduler private val ioScheduler: Scheduler
) {

    fun execute(uploadId: Long): Completable {
        // The delete's return value is dropped, and any exception it throws reaches subscribers as
        // an error.
        return Completable.fromCallable {
            uploadRepository.deleteUpload(uploadId)
        }
            .subscribeOn(ioScheduler)
    }
}
