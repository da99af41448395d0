/*
 * Holds the latest device model in memory and derives notification settings from it. saveDevice
 * collapses the device's notification types into one on/off flag per settings item. It persists
 * those flags and the privacy level, and only then publishes the device. Observers receive the
 * latest device on subscription and get it on the IO scheduler.
 */
package com.vallelix.storage.repository.device

import com.vallelix.dagger.IoScheduler
import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.domain.DeviceModel
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeviceRepositoryRx @Inject constructor(
    @IoScheduler private val ioScheduler: Scheduler,
    private val settingsRepository: SettingsRepository
) {

    /**
     * Created empty, so observers see nothing until the first saveDevice.
     */
    private val deviceStorage: BehaviorSubject<DeviceModel> = BehaviorSubject.create()

    fun observeDevice(): Observable<DeviceModel> = deviceStorage.observeOn(ioScheduler)

    fun saveDevice(deviceModel: DeviceModel) {
        // An item is active only when every request type mapped to it is enabled, and a type
        // missing from the device map counts as disabled; for example, true and false give false.
        val notificationModels = itemToRequestTypes
            .filter { it.key != NotificationItem.NEW_UPDATE_ON_TIMELINE }
            .map { requestTypePair ->
                val isActive = requestTypePair.value
                    .map { deviceModel.notificationTypes.getOrElse(it) { false } }
                    .reduce { acc, b -> acc && b }
                NotificationModel(requestTypePair.key, isActive)
            }
        settingsRepository.savePushNotifications(notificationModels)
        settingsRepository.savePrivacyLevel(deviceModel.privacyLevel)
        deviceStorage.onNext(deviceModel)
    }
}
