/*
 * Coroutine version of the Rx upload path. On the IO dispatcher it reads the upload once, marks it
 * started, checks its MIME type against its upload type, and sends a multipart request with the
 * file name URI-encoded. It then records the returned eid. Any throwable along the way is captured
 * in the Result and reported to the repository as a failure.
 */
package com.vallelix.usecase.uploader

import android.net.Uri
import com.vallelix.api.webservice.FileService
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Inject

class ExecuteUploadUseCaseCo @Inject constructor(
    private val api: FileService,
    private val fileRequestBodyFactory: FileRequestBodyFactory,
    private val uploadRepository: UploadRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    @Suppress("ComplexCondition")
    suspend fun execute(networkId: String, uploadId: Long): Result<Any> = runCatching {
        withContext(ioDispatcher) {
            val upload = uploadRepository
                .getUploadByIdFlow(uploadId)
                .take(1)
                .filterSome()
                .filter { upload -> upload.state is UploadModel.State.Scheduled || upload.state is UploadModel.State.Failed }
                .firstOrNull()

            // This early exit succeeds with the id as its value and calls neither onStarted nor
            // onFailed.
            if (upload == null) return@withContext uploadId

            uploadRepository.onStarted(uploadId)

            if (!checkMimeTypeAndUploadTypeCompatibility(upload.mimeType, upload.uploadType)) {
                throw IllegalArgumentException()
            }

            val fileBody = fileRequestBodyFactory.getBody(upload.uri, upload.mimeType)
            val filePart = MultipartBody.Part.createFormData("file", upload.name, fileBody)
            val uploadTypeMap = upload.uploadType?.let { uploadType ->
                val requestBody = uploadType.toRequestBody(MultipartBody.FORM)
                mapOf("type" to requestBody)
            }

            val response = api.uploadFileCo(networkId, Uri.encode(upload.name), filePart, uploadTypeMap ?: emptyMap())

            uploadRepository.onFinished(uploadId, response.eid)
        }
    }.onFailure {
        uploadRepository.onFailed(uploadId)
    }

    private fun checkMimeTypeAndUploadTypeCompatibility(mimeType: String, uploadType: String?): Boolean = when (uploadType) {
        "video" -> mimeType.startsWith("video/")
        "image" -> mimeType.startsWith("image/")
        else -> true
    }
}
