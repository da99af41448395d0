/*
 * Coroutine counterpart of the Rx start-upload flow that returns the upload id directly. execute
 * takes only the first list the repository flow emits. If the flow ends without one, firstOrNull
 * gives null and the file counts as not yet uploaded. startUpload runs the file reads, the insert
 * and the upload call on the IO dispatcher, and suspends until that call returns.
 */
package com.vallelix.usecase.uploader

import com.vallelix.dagger.IoDispatcher
import com.vallelix.util.helper.MimeTypeHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.firstOrNull
import javax.inject.Inject

class StartUploadUseCaseCo @Inject constructor(
    private val uploadRepository: UploadRepository,
    private val mimeTypeHelper: MimeTypeHelper,
    private val executeUploadUseCase: ExecuteUploadUseCaseCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun execute(fileUri: String, networkId: String, messageId: String, uploadType: String? = null): Long {
        // We check if there's a file with that messageId and localFile with same uri in the db already
        val existingUpload = uploadRepository
            .getUploadByMessageIdFlow(messageId)
            .firstOrNull()
            ?.firstOrNull { it.uri == fileUri }

        return existingUpload?.id
            ?: startUpload(networkId, fileUri, messageId, uploadType)
    }

    private suspend fun startUpload(networkId: String, fileUri: String, messageId: String, uploadType: String?): Long =
        withContext(ioDispatcher) {
            val (fileName, fileSize) = mimeTypeHelper.getFileNameAndSizeBytes(fileUri)
            val mimeType = mimeTypeHelper.getMimeType(fileUri)
            val uploadId = uploadRepository.saveNewUpload(
                fileUri = fileUri,
                messageId = messageId,
                name = fileName,
                size = fileSize.toLong(),
                mimeType = mimeType,
                uploadType = uploadType,
            )

            // This suspends until the upload call returns. If it throws, the exception reaches the
            // caller even though the row has already been saved.
            executeUploadUseCase.execute(networkId, uploadId)

            uploadId
        }
}
