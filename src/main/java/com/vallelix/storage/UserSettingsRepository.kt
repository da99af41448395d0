/*
 * Turns a user-settings response into per-item email and push notification states and passes them
 * to SettingsRepository. It then publishes the full response on a replaying flow, only after both
 * save calls have returned.
 */
package com.vallelix.storage

import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.api.response.UserSettingsResponse.NotificationTarget
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.module.data.model.domain.NotificationModel
import com.vallelix.storage.repository.SettingsRepository
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSettingsRepository @Inject constructor(
    private val settingsRepository: SettingsRepository
) {
    /**
     * Replay of one with DROP_OLDEST means tryEmit never fails for lack of buffer space, and each
     * new collector at once receives the latest settings.
     */
    private val _userSettingsStorageFlow = MutableSharedFlow<UserSettingsResponse>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val userSettingsStorageFlow: Flow<UserSettingsResponse> = _userSettingsStorageFlow.asSharedFlow()

    fun saveUserSettings(userSettings: UserSettingsResponse) {
        // An item's email state is true only when every one of its request types lists EMAIL; a
        // missing type or null notifications counts as false. For types A with EMAIL and B with
        // only MOBILE, true && false gives false. reduce throws if an item has no request types.
        settingsRepository.saveEmailNotifications(
            itemToRequestTypes.map { (item, requestTypes) ->
                NotificationModel(
                    item = item,
                    state = requestTypes.map { requestType ->
                        userSettings.notifications?.get(
                            requestType,
                        )?.contains(NotificationTarget.EMAIL) ?: false
                    }.reduce { acc, b -> acc && b },
                )
            },
        )

        // Same all-types rule, but for MOBILE, and only the NEW_UPDATE_ON_TIMELINE entry is sent.
        settingsRepository.savePushNotifications(
            itemToRequestTypes.filter { item ->
                item.key == NotificationItem.NEW_UPDATE_ON_TIMELINE
            }.map { (item, requestTypes) ->
                NotificationModel(
                    item = item,
                    state = requestTypes.map { requestType ->
                        userSettings.notifications?.get(
                            requestType,
                        )?.contains(NotificationTarget.MOBILE) ?: false
                    }.reduce { acc, b -> acc && b },
                )
            },
        )

        _userSettingsStorageFlow.tryEmit(userSettings)
    }
}
