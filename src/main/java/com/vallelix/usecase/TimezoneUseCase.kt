/*
 * Sends the device's current time-zone id for the signed-in user in one network through the user
 * repository and reports the result through optional callbacks.
 */
package com.vallelix.usecase

import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.usecase.model.TimeZoneRequestBody
import java.util.Calendar
import javax.inject.Inject

class TimezoneUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {

    fun setTimeZone(
        networkEid: String,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
    ) {
        val currentUserId = userRepository.getCurrentUserId()
        // If there is no current user, no request is made and onError gets a Throwable; both
        // callbacks may be null, so either outcome can pass unnoticed.
        if (currentUserId == null) {
            onError?.invoke(Throwable("currentUserId is null"))
            return
        }

        val timezone = Calendar.getInstance().timeZone.id
        userRepository.setTimezone(
            currentUserId,
            networkEid,
            TimeZoneRequestBody(timeZone = timezone),
            {
                onSuccess?.invoke()
            },
            { throwable ->
                onError?.invoke(throwable)
            }
        )
    }
}
