package com.vallelix.usecase

import com.google.firebase.messaging.FirebaseMessaging
import com.vallelix.util.Logger
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The id this device is registered with for push notifications: its push token.
 */
class GetDeviceIdUseCase @Inject constructor() {

    /** Null when the token can't be had (no push service on the device, no connection). */
    suspend fun execute(): String? = suspendCoroutine { continuation ->
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                continuation.resume(if (task.isSuccessful) task.result else null)
            }
        } catch (e: IllegalStateException) {
            // Thrown when Firebase is not initialised in this process.
            Logger.reportWarning(message = "FirebaseMessaging unavailable", throwable = e)
            continuation.resume(null)
        }
    }
}
