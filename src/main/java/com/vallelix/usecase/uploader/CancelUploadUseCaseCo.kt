/*
 * Deletes an upload from the repository using the given upload id.
 */
package com.vallelix.usecase.uploader

import javax.inject.Inject

class CancelUploadUseCaseCo @Inject constructor(
    private val uploadRepository: UploadRepository
) {
    fun execute(uploadId: Long) {
        uploadRepository.deleteUpload(uploadId)
    }
}
