/*
 * Sets a group chat avatar as a Flow: it starts an image upload under the chat's eid, takes the
 * first upload state that comes through, sends the finished upload's eid as the chat's avatar, and
 * stores the returned thumbnail url. No dispatcher is applied, so it runs in the collector's
 * context.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.ChatService
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.storage.repository.ChatRepository
import com.vallelix.usecase.uploader.StartUploadUseCaseCo
import com.vallelix.usecase.uploader.UploadRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Uploads a picture and makes it the avatar of a group chat. The upload is kept under the chat's
 * eid while it runs and cleared afterwards.
 */
class UploadChatAvatarUseCase @Inject constructor(
    private val startUploadUseCase: StartUploadUseCaseCo,
    private val uploadRepository: UploadRepository,
    private val chatRepository: ChatRepository,
    private val chatService: ChatService,
) {
    fun execute(networkEid: String, chatEid: String, uri: String): Flow<Unit> = flow {
        val uploadId = startUploadUseCase.execute(uri, networkEid, chatEid, "image")
        // Suspends until filterSome lets one upload through, then takes only that first one and
        // stops listening.
        val upload = uploadRepository.getUploadByIdFlow(uploadId).filterSome().first()
        // Only a Finished state carries the upload eid; any other state fails the flow with
        // IllegalStateException.
        val fileEid = (upload.state as? UploadModel.State.Finished)?.uploadEid
            ?: throw IllegalStateException("Upload of the chat avatar did not finish")
        try {
            val chat = chatService.updateConversation(networkEid, chatEid, mapOf("avatar" to fileEid))
            // A null thumbnail url leaves the stored avatar unchanged.
            chat.iconThumbnailUrl?.let { chatRepository.updateAvatar(chatEid, it) }
        } finally {
            // Clears the chat's uploads whether the update succeeds or throws; a failure at the
            // Finished check happens before the try and does not reach this clearing.
            uploadRepository.clearUploads(chatEid)
        }
        emit(Unit)
    }
}
