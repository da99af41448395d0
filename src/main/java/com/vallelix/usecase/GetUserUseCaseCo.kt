/*
 * Gives the current user synchronously, and wraps the callback-based user fetch as a Flow that
 * emits one response. getUserFlow passes the default zone id, saves the converted response to the
 * other repository, emits it, then ends the flow.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.toModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.util.DateTimeProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import javax.inject.Inject

class GetUserUseCaseCo @Inject constructor(
    private val userRepositoryCo: UserRepository,
    private val userRepository: com.vallelix.storage.repository.user.UserRepository,
    private val dateTimeProvider: DateTimeProvider,
) {
    fun getActiveUser(): UserResponse = userRepository.currentUser

    fun getUserFlow(
        networkEid: String,
        userEid: String,
    ): Flow<UserResponse> =
        callbackFlow {
            userRepository.getUser(
                networkEid,
                userEid,
                dateTimeProvider.defaultZoneId.id,
                { response ->
                    userRepositoryCo.saveUser(response.toModel())
                    // Sending before close() lets the single value reach collectors before
                    // completion.
                    trySend(response)
                    close()
                },
                { error -> close(error) },
            )

            // Suspends until one of the callbacks closes the channel; the flow stays open until
            // then.
            awaitClose()
        }
}
