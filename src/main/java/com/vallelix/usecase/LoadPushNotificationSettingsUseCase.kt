package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.storage.repository.device.DeviceRepository
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Loads what the push notification screen shows: the device's notification types and privacy
 * level (stored by DeviceRepository), and the user's mobile settings of the network, which hold
 * the new-update-on-timeline switch.
 */
class LoadPushNotificationSettingsUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val loadUserSettingsUseCase: LoadUserSettingsUseCase,
) {
    suspend fun execute(networkEid: String, deviceUuid: String): DeviceResponse {
        val device = suspendCoroutine { continuation ->
            deviceRepository.getDevice(
                deviceUuid,
                { continuation.resume(it) },
                { continuation.resumeWithException(it ?: IllegalStateException("Loading device $deviceUuid failed")) },
            )
        }
        loadUserSettingsUseCase.executeCo(networkEid)
        return device
    }
}
