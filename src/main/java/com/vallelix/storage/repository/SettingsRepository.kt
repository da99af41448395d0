/*
 * Keeps privacy level and per-item push and email notification switches in memory and exposes them
 * as flows. Each save method writes its state, then emits on one shared replay-1 trigger. Each
 * read flow maps every trigger to a fresh snapshot, so any save refreshes all observers. Reads
 * happen when the trigger arrives, not when the flow is created.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.api.response.DeviceResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepository @Inject constructor() {

    /**
     * Volatile so the map lambdas on other threads see the latest saved level; HIGH until the
     * first save.
     */
    @Volatile
    private var privacyLevelStorage: DeviceResponse.PrivacyLevel = DeviceResponse.PrivacyLevel.HIGH

    private val pushNotificationSettingsMap: ConcurrentHashMap<NotificationItem, Boolean> =
        ConcurrentHashMap()
    private val emailNotificationSettingsMap: ConcurrentHashMap<NotificationItem, Boolean> =
        ConcurrentHashMap()

    @get:JvmName("privacyLevelFlow")
    val privacyLevelFlow: Flow<DeviceResponse.PrivacyLevel>
        get() = updateTriggerFlow.map { privacyLevelStorage }

    /** Function form of privacyLevelFlow. */
    fun getPrivacyLevelFlow(): Flow<DeviceResponse.PrivacyLevel> = privacyLevelFlow

    fun getPushNotificationsFlow(itemsToObserve: List<NotificationItem>): Flow<List<NotificationModel>> =
        updateTriggerFlow.map {
            itemsToObserve.map {
                // Items never saved report false.
                NotificationModel(it, pushNotificationSettingsMap[it] ?: false)
            }
        }

    fun getEmailNotificationsFlow(itemsToObserve: List<NotificationItem>): Flow<List<NotificationModel>> =
        updateTriggerFlow.map {
            itemsToObserve.map {
                NotificationModel(it, emailNotificationSettingsMap[it] ?: false)
            }
        }

    fun savePrivacyLevel(level: DeviceResponse.PrivacyLevel) {
        privacyLevelStorage = level
        // With DROP_OLDEST this tryEmit always succeeds, so the return value can be ignored.
        _updateTriggerFlow.tryEmit(Unit)
    }

    fun savePushNotifications(notifications: List<NotificationModel>) {
        notifications.forEach {
            // A duplicate item in one list ends with its last value.
            pushNotificationSettingsMap[it.notificationItem] = it.enabled
        }
        _updateTriggerFlow.tryEmit(Unit)
    }

    fun saveEmailNotifications(notifications: List<NotificationModel>) {
        notifications.forEach {
            emailNotificationSettingsMap[it.notificationItem] = it.enabled
        }
        _updateTriggerFlow.tryEmit(Unit)
    }

    // region Trigger flow

    // Single 'fake' flow trigger to emulate multi-casting storage
    private val _updateTriggerFlow = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val updateTriggerFlow = _updateTriggerFlow.asSharedFlow()

    /**
     * Must stay below the trigger fields, which are initialised in declaration order; this seeds
     * the replay so collectors get a value before any save.
     */
    init {
        _updateTriggerFlow.tryEmit(Unit)
    }

    // endregion
}
