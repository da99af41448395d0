/*
 * Turns one notification item on or off for one target across every request type mapped to that
 * item, starting from the first settings value the repository emits. The changed settings go to
 * the server first and are saved locally only after that call completes. If the settings stream
 * completes without emitting, firstOrError fails the Completable.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.module.data.model.domain.NotificationItem
import com.vallelix.storage.UserSettingsRepository
import com.vallelix.ui.activities.settings.notification.itemToRequestTypes

import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class ChangeUserNotificationSettingUseCase @Inject constructor(
    private val userSettingsRepository: UserSettingsRepository,
    private val updateUserSettingsUseCase: UpdateUserSettingsUseCase,
) {

    fun execute(
        networkEid: String,
        target: UserSettingsResponse.NotificationTarget,
        notificationItem: NotificationItem,
        enabled: Boolean,
    ): Completable =
        userSettingsRepository.observeUserSettings()
            .firstOrError()
            .map { userSettingsResponse ->
                val mutableNotifications = userSettingsResponse.notifications?.toMutableMap() ?: mutableMapOf()

                // An item with no entry in itemToRequestTypes changes nothing, yet the unchanged
                // copy is still sent and saved. Adding a target already present, or removing one
                // that is absent, leaves that type's set as it was.
                itemToRequestTypes[notificationItem]?.forEach { notificationTypeResponse ->
                    val targets = mutableNotifications[notificationTypeResponse]?.toMutableSet() ?: mutableSetOf()
                    if (enabled) {
                        targets.add(target)
                    } else {
                        targets.remove(target)
                    }
                    mutableNotifications[notificationTypeResponse] = targets
                }

                // Only the notifications map is replaced; every other field comes from the emitted
                // settings.
                userSettingsResponse.copy(notifications = mutableNotifications)
            }
            .flatMapCompletable { updatedUserSettingsResponse ->
                updateUserSettingsUseCase.execute(networkEid, updatedUserSettingsResponse)
                    .andThen(Completable.fromAction { userSettingsRepository.saveUserSettings(updatedUserSettingsResponse) })
            }
}
