/*
 * Turns one notification item on or off for this device. It takes the first device emitted by
 * DeviceRepositoryRx and sets every request type mapped to the item to the given flag. It then
 * builds a new DeviceResponse with the other fields copied and sends it through DeviceRepository.
 * The Completable ends when the update callback reports success or failure.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.repository.device.DeviceRepository
import com.vallelix.storage.repository.device.DeviceRepositoryRx
import com.vallelix.ui.activities.settings.notification.itemToRequestTypes
import com.vallelix.util.tryOnComplete
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class ChangePushNotificationSettingUseCase @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val deviceRepositoryRx: DeviceRepositoryRx
) {

    fun execute(notificationItem: NotificationItem, enabled: Boolean): Completable {
        // firstOrError fails the Completable with NoSuchElementException if the device stream
        // completes without emitting.
        return deviceRepositoryRx.observeDevice()
            .firstOrError()
            .map { deviceModel ->
                val modifiedNotificationTypes = deviceModel.notificationTypes.toMutableMap()
                // An item with no entry in itemToRequestTypes leaves the map as it was, but the
                // device is still sent.
                itemToRequestTypes[notificationItem]?.map {
                    modifiedNotificationTypes[it] = enabled
                }
                DeviceResponse(
                    deviceModel.type,
                    deviceModel.deviceId,
                    modifiedNotificationTypes,
                    deviceModel.privacyLevel,
                    deviceModel.whitelabelApp
                )
            }
            .flatMapCompletable { updatedDevice ->
                Completable.create { emitter ->
                    deviceRepository.updateDevice(
                        updatedDevice,
                        onSuccess = { emitter.tryOnComplete() },
                        onError = { emitter.tryOnError(it) }
                    )
                }
            }
    }
}
