/*
 * Rx use case that loads one file through the message service and returns it as a FileModel.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.LegacyFileModel

import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class GetFileUseCase @Inject constructor(
    private val messageService: MessageService
) {
    /**
     * Requests the message with no extra parameters and wraps the result in a LegacyFileModel.
     */
    fun execute(networkEid: String, fileEid: String): Single<FileModel> =
        messageService.getMessage(networkEid, fileEid, emptyMap()).map { LegacyFileModel(it) }
}
