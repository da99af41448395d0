package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.FileUploadResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.LocalAttachment
import com.vallelix.storage.repository.file.FileRepository
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.util.DateTimeProvider
import javax.inject.Inject

/**
 * Uploads a new profile picture of the current user. The upload type "avatar" makes the file the
 * user's avatar; the user is then loaded again, so the listener gets the new picture URL.
 */
class UpdateAvatarUseCase @Inject constructor(
    private val fileRepository: FileRepository,
    private val userRepository: UserRepository,
    private val dateTimeProvider: DateTimeProvider,
) {
    interface Listener {
        fun onSuccess(user: UserResponse)
        fun onFailure(e: Throwable)
    }

    fun updateUserAvatar(networkEid: String, attachment: LocalAttachment, listener: Listener) {
        val userEid = userRepository.currentUserId
            ?: return listener.onFailure(IllegalStateException("No current user"))
        fileRepository.uploadFile(
            networkEid,
            attachment,
            { _: FileUploadResponse ->
                userRepository.getUser(
                    networkEid,
                    userEid,
                    dateTimeProvider.defaultZoneId.id,
                    listener::onSuccess,
                    listener::onFailure,
                )
            },
            listener::onFailure,
            "avatar",
        )
    }
}
