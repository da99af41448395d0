/*
 * Returns the id of the upload for one file in a message as an RxJava Single, and starts an upload
 * only if one is needed. execute reads the message's current uploads once, and an entry with the
 * same uri returns its id straight away. Otherwise startUpload reads the file's name, size and
 * mime type, saves a new upload, then runs ExecuteUploadUseCase, and emits the new id only after
 * that Completable finishes.
 */
package com.vallelix.usecase.uploader

import com.vallelix.util.helper.MimeTypeHelper
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class StartUploadUseCase @Inject constructor(
    private val uploadRepository: UploadRepository,
    private val mimeTypeHelper: MimeTypeHelper,
    private val executeUploadUseCase: ExecuteUploadUseCase,
) {
    /**
     * firstOrError takes one snapshot and stops listening, and a stream that completes without
     * emitting a list makes the Single fail.
     */
    fun execute(fileUri: String, networkId: String, messageId: String, uploadType: String? = null): Single<Long> {
        // We check if there's a file with that messageId and localFile with same uri in the db already
        return uploadRepository
            .observeUploadByMessageId(messageId)
            .firstOrError()
            .flatMap { uploads ->
                val upload = uploads.firstOrNull { it.uri == fileUri }

                if (upload == null) {
                    startUpload(networkId, fileUri, messageId, uploadType)
                } else {
                    Single.just(upload.id)
                }
            }
    }

    private fun startUpload(networkId: String, fileUri: String, messageId: String, uploadType: String?): Single<Long> {
        // There's not an upload yet so we insert it and start the upload
        return Single
            .fromCallable {
                // fromCallable delays these reads and the insert until subscription, so a thrown
                // exception becomes the Single's error.
                val (fileName, fileSize) = mimeTypeHelper.getFileNameAndSizeBytes(fileUri)
                val mimeType = mimeTypeHelper.getMimeType(fileUri)
                uploadRepository.saveNewUpload(
                    fileUri = fileUri,
                    messageId = messageId,
                    name = fileName,
                    size = fileSize.toLong(),
                    mimeType = mimeType,
                    uploadType = uploadType,
                )
            }
            .flatMap { uploadId ->
                executeUploadUseCase.execute(networkId, uploadId).toSingleDefault(uploadId)
            }
    }
}
