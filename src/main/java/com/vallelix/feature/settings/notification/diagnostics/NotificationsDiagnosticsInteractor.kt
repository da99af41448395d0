/*
 * Turns a stream of notification-diagnostics actions into result events. Each action type runs its
 * own flow: reading the current user's do-not-disturb flag, asking the settings API to send a
 * debug push to this device, or echoing a test-running flag. The three result streams are merged,
 * so results of different types interleave as they arrive.
 */
package com.vallelix.feature.settings.notification.diagnostics

import com.vallelix.api.webservice.SettingsService
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsAction.CheckDndStatus
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsAction.TriggerPushNotificationFromApi
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsAction.UpdateTestStatus
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsResult.ApiPushNotificationResult
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsResult.DndStatusResult
import com.vallelix.feature.settings.notification.diagnostics.NotificationsDiagnosticsResult.UpdateRunStatus
import com.vallelix.module.data.model.api.request.DebugPushNotificationsRequest
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.usecase.GetDeviceIdUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class NotificationsDiagnosticsInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val settingsService: SettingsService,
    private val getDeviceIdUseCase: GetDeviceIdUseCase
) : CoInteractor<NotificationsDiagnosticsAction, NotificationsDiagnosticsResult> {

    internal fun checkDndStatus(): Flow<NotificationsDiagnosticsResult> = flow {
        val user = userRepository.getCurrentUser()
        // A missing user or missing dnd data counts as disabled.
        val dndEnabled = user?.dnd?.dndEnabled ?: false
        emit(DndStatusResult(dndEnabled))
    }

    internal fun triggerPushNotification(): Flow<NotificationsDiagnosticsResult> = flow {
        // Without a device id there is nothing to send the test notification to
        val deviceId = getDeviceIdUseCase.execute() ?: return@flow
        settingsService.debugPushNotifications(DebugPushNotificationsRequest(deviceId))
        // Emitted only after the API call returns; any exception from the device id lookup or the
        // call reaches the catch below and becomes a false result instead of ending the stream.
        emit(ApiPushNotificationResult(true))
    }.catch { emit(ApiPushNotificationResult(false)) }

    internal fun startTest(action: UpdateTestStatus): Flow<NotificationsDiagnosticsResult> = flow {
        emit(UpdateRunStatus(action.isRunning))
    }

    /**
     * flatMapLatest cancels the unfinished flow for the previous action of the same type, so a
     * second trigger while a request is in flight drops the first request's result.
     */
    override fun actionProcessor(action: Flow<NotificationsDiagnosticsAction>): Flow<NotificationsDiagnosticsResult> =
        merge(
            action.filterIsInstance<CheckDndStatus>().flatMapLatest { checkDndStatus() },
            action.filterIsInstance<TriggerPushNotificationFromApi>().flatMapLatest { triggerPushNotification() },
            action.filterIsInstance<UpdateTestStatus>().flatMapLatest { startTest(action = it) }
        )
}
