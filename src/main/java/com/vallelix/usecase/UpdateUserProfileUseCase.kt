/*
 * Pushes a user's edited profile to the server. It does this by copying the fields of a
 * UserResponse into a UserProfileRequest. The Rx path then re-reads the user through
 * GetUserUseCase so subscribers get the refreshed user. The coroutine path returns only the
 * server's feedback.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.UserService
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.request.UserProfileRequest
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.module.data.model.api.response.UserResponse
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class UpdateUserProfileUseCase @Inject constructor(
    @param:IoScheduler private val ioScheduler: Scheduler,
    private val getUserUseCase: GetUserUseCase,
    private val userService: UserService
) {

    /**
     * The update call's own result is dropped: flatMap subscribes to observeUser for the same
     * network and user eid only after the update succeeds. If the update fails, the error reaches
     * the subscriber and the user is never re-read.
     */
    fun execute(networkEid: String, user: UserResponse): Single<UserResponse> {
        // Both methods must build this request with the same arguments in the same positional
        // order, so a change to UserProfileRequest's parameters needs matching edits in both.
        return userService.updateUserProfile(
            networkEid, user.eid,
            UserProfileRequest(
                user.eid,
                user.type,
                user.address,
                user.birthday,
                user.emailAddresses,
                user.fullName,
                user.jobTitle,
                user.languages,
                user.name,
                user.preferredLanguage,
                user.primaryEmail,
                user.telephoneNumbers,
                pronouns = user.pronouns
            )
        )
            .observeOn(ioScheduler)
            .flatMap{ getUserUseCase.observeUser(networkEid, user.eid) }
    }

    /**
     * Suspending twin of execute that stops after the update. The caller gets the FeedbackResponse
     * instead of a refreshed user.
     */
    suspend fun executeCo(networkEid: String, response: UserResponse): FeedbackResponse {
        return userService.updateUserProfileCo(
            networkEid,
            response.eid,
            UserProfileRequest(
                response.eid,
                response.type,
                response.address,
                response.birthday,
                response.emailAddresses,
                response.fullName,
                response.jobTitle,
                response.languages,
                response.name,
                response.preferredLanguage,
                response.primaryEmail,
                response.telephoneNumbers,
                pronouns = response.pronouns
            )
        )
    }
}
