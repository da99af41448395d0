/*
 * Turns one push-notification toggle into a device update. It reads the current device from
 * deviceRepositoryCo, copies its notification-type map with the toggled types set to checked, and
 * builds a DeviceResponse from it. That response goes to deviceRepository's callback-based
 * updateDevice, whose results are emitted by the returned Flow; a failure closes the Flow with the
 * error.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryCo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

class ChangePushNotificationSettingUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val deviceRepositoryCo: DeviceRepositoryCo,
) {

    fun execute(
        notificationItem: NotificationItem,
        checked: Boolean
    ): Flow<DeviceResponse> {
        // take(1) uses only the current device, so later deviceFlow emissions send no further
        // updates.
        return deviceRepositoryCo.deviceFlow
            .take(1)
            .map { device ->
                val newNotificationTypes = device.notificationTypes.toMutableMap().apply {
                    // An item missing from itemToRequestTypes changes no types; an item mapped to
                    // two request types sets both to checked.
                    itemToRequestTypes[notificationItem]?.forEach { requestType ->
                        set(requestType, checked)
                    }
                }
                DeviceResponse(
                    type = device.type,
                    deviceId = device.deviceId,
                    notificationTypes = newNotificationTypes,
                    privacyLevel = device.privacyLevel,
                    whitelabelApp = device.whitelabelApp,
                    deviceTokenProvider = "firebase",
                    appVersion = device.appVersion
                )
            }
            .flatMapLatest {
                callbackFlow {
                    deviceRepository.updateDevice(
                        data = it,
                        callback = { device -> this.trySend(device) },
                        onFailure = { error -> this.close(error) }
                    )
                    // The callbackFlow block must suspend here before it returns; the Flow stays
                    // open until the failure callback closes it or the collector cancels.
                    awaitClose()
                }
            }
    }
}
