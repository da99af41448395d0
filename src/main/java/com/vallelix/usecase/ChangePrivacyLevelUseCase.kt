/*
 * Changes the device's privacy level on the server. It copies the latest known device with the new
 * level into a DeviceResponse, then suspends until the callback-based updateDevice answers. A
 * failure is rethrown to the caller.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryCo
import kotlinx.coroutines.flow.first
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject

class ChangePrivacyLevelUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val deviceRepositoryCo: DeviceRepositoryCo,
) {

    suspend fun execute(level: DeviceResponse.PrivacyLevel) {
        // first() suspends until the flow emits, and throws if the flow completes without a value.
        val deviceModel = deviceRepositoryCo.deviceFlow.first().copy(privacyLevel = level)

        val deviceResponse = DeviceResponse(
            deviceModel.type,
            deviceModel.deviceId,
            deviceModel.notificationTypes,
            deviceModel.privacyLevel,
            deviceModel.whitelabelApp,
            "firebase",
            deviceModel.appVersion,
        )

        // The callback's result is discarded. Each callback must fire at most once, because
        // resuming twice throws.
        suspendCoroutine { cont ->
            deviceRepository.updateDevice(
                data = deviceResponse,
                callback = { cont.resume(it) },
                onFailure = { cont.resumeWithException(it!!) }
            )
        }
    }
}
