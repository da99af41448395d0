package com.vallelix.usecase.uploader

import com.vallelix.api.webservice.FileService

class CloneAttachmentUseCase(
    private val fileService: FileService
) {
    /**
     * Returns only the eid of the cloned attachment; errors from the service reach the caller.
     */
    suspend fun execute(networkId: String, attachmentId: String): String =
        fileService.cloneAttachment(networkId, attachmentId).eid
}
