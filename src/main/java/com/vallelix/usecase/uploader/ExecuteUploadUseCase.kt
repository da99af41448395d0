/*
 * Runs one stored upload as an RxJava Completable. It waits until the repository reports the
 * upload as Scheduled or Failed, marks it started, checks that its MIME type fits the declared
 * upload type, and posts a multipart request to the file service. A success records the returned
 * eid. Any error marks the upload failed and is then swallowed, so subscribers only ever see
 * completion. The network call is subscribed on a separate new-thread scheduler, and the
 * repository callbacks after it are observed on the IO scheduler.
 */
package com.vallelix.usecase.uploader

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.api.webservice.FileService
import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.NewThreadScheduler
import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.domain.UploadModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class ExecuteUploadUseCase @Inject constructor(
    private val api: FileService,
    private val fileRequestBodyFactory: FileRequestBodyFactory,
    private val uploadRepository: UploadRepository,
    @IoScheduler private val ioScheduler: Scheduler,
    @NewThreadScheduler private val executeUploadScheduler: Scheduler
) {
    @Suppress("ComplexCondition")
    fun execute(networkId: String, uploadId: Long): Completable =
        uploadRepository
            .observeUploadById(uploadId)
            .filterSome()
            .filter { upload -> upload.state is UploadModel.State.Scheduled || upload.state is UploadModel.State.Failed }
            .firstOrError()
            .doOnSuccess {
                uploadRepository.onStarted(uploadId)
            }
            .flatMap { upload ->
                if (!checkMimeTypeAndUploadTypeCompatibility(upload.mimeType, upload.uploadType)) {
                    Single.error<FileUploadResponse>(IllegalArgumentException())
                } else {
                    val fileBody = fileRequestBodyFactory.getBody(upload.uri, upload.mimeType)
                    val filePart = MultipartBody.Part.createFormData("file", upload.name, fileBody)
                    val uploadTypeMap = upload.uploadType?.let { uploadType ->
                        val requestBody = uploadType.toRequestBody(MultipartBody.FORM)
                        mapOf("type" to requestBody)
                    }
                    api.uploadFile(networkId, upload.name, filePart, uploadTypeMap ?: emptyMap())
                        .subscribeOn(executeUploadScheduler)
                }
            }
            .observeOn(ioScheduler)
            .doOnSuccess { response -> uploadRepository.onFinished(uploadId, response.eid) }
            .doOnError { uploadRepository.onFailed(uploadId) }
            .ignoreElement()
            .onErrorComplete() // make sure Completable doesn't emit errors

    /**
     * An "image" type needs a MIME type starting with image/, and a "video" type needs one
     * starting with video/. So "image" with video/mp4 yields false, while a null or any other type
     * passes.
     */
    private fun checkMimeTypeAndUploadTypeCompatibility(mimeType: String, uploadType: String?): Boolean = when (uploadType) {
        "video" -> mimeType.startsWith("video/")
        "image" -> mimeType.startsWith("image/")
        else -> true
    }
}
