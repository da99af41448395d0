/*
 * Toggles one notification target for every request type mapped from a notification item, starting
 * from the stored user settings. A single settings snapshot is read, its notifications map is
 * rebuilt with the target added or removed, then the update use case is called before the result
 * is saved locally. Nothing runs until the returned flow is collected.
 */
package com.vallelix.feature.settings.notification.usecase

import com.vallelix.feature.settings.notification.itemToRequestTypes
import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.UserSettingsRepository
import com.vallelix.usecase.UpdateUserSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

/**
 * Change notification setting use case
 */
class ChangeUserNotificationSettingUseCase @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase
) {
    fun execute(
        networkEid: String,
        target: UserSettingsResponse.NotificationTarget,
        notificationItem: NotificationItem,
        checked: Boolean,
    ): Flow<Unit> {
        return userSettingsRepository.userSettingsStorageFlow
            // takes just one value
            .take(1)
            // prepares user settings object for update
            .map { userSettings ->
                val resultNotifications = (userSettings.notifications ?: emptyMap()).toMutableMap()
                // An item with no mapping leaves the map unchanged, yet the settings are still
                // sent and saved.
                val notifications = itemToRequestTypes[notificationItem]

                notifications?.forEach { notificationTypeResponse ->
                    resultNotifications[notificationTypeResponse] =
                        resultNotifications[notificationTypeResponse].orEmpty().toMutableSet().apply {
                            // Adding a present target or removing an absent one changes nothing,
                            // since this is a set.
                            if (checked) {
                                add(target)
                            } else {
                                remove(target)
                            }
                        }
                }
                userSettings.copy(notifications = resultNotifications)
            }
            // updates user preferences set
            .map { userSettings ->
                updateUserSettingsUseCase.executeCo(networkEid, userSettings)
                // If the update call throws, the flow fails here and this save is skipped.
                userSettingsRepository.saveUserSettings(userSettings)
            }
    }
}
