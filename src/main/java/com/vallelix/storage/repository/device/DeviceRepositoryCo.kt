package com.vallelix.storage.repository.device

import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.domain.DeviceModel
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

/** One instance, so the device that DeviceRepositoryImpl saves is the one the setting changes read. */
@Singleton
class DeviceRepositoryCo @Inject constructor(
    private val settingsRepository: SettingsRepository,
) {

    /**
     * Replay of one with DROP_OLDEST keeps only the newest device, so tryEmit always succeeds and
     * late collectors get the last saved value.
     */
    private val _deviceFlow =
        MutableSharedFlow<DeviceModel>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val deviceFlow: SharedFlow<DeviceModel> = _deviceFlow.asSharedFlow()

    fun saveDevice(deviceModel: DeviceModel) {
        // Map each item to a boolean, reduce the resulting collection, and update the status of the notification item in the preferences
        val pushNotifications = itemToRequestTypes
            .filter { it.key != NotificationItem.NEW_UPDATE_ON_TIMELINE }
            .map { (notificationItemModel, requestTypes) ->
                val status = requestTypes
                    .map { deviceModel.notificationTypes[it] ?: false }
                    .reduce { acc, b -> acc && b }
                NotificationModel(notificationItemModel, status)
            }

        settingsRepository.savePushNotifications(pushNotifications)

        // TODO: Store the NEW_UPDATE_ON_TIMELINE push notifications status.

        settingsRepository.savePrivacyLevel(deviceModel.privacyLevel)

        // Emitted after the settings are written, so collectors see preferences that match this
        // device.
        _deviceFlow.tryEmit(deviceModel)
    }
}
