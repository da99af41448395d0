/*
 * Turns the notification diagnostics screen's commands into actions and folds results into
 * NotificationsDiagnosticsState. The public methods only post actions to the inherited
 * CoViewModel, which is built with the injected interactor. The state changes only in
 * stateReducer, which copies the previous state and replaces the field that matches each result.
 */
package com.vallelix.feature.settings.notification.diagnostics

import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NotificationsDiagnosticsViewModel @Inject constructor(
    interactor: NotificationsDiagnosticsInteractor
) : CoViewModel<NotificationsDiagnosticsAction,
    NotificationsDiagnosticsResult,
    NotificationsDiagnosticsState>(interactor) {

    /**
     * The state starts as not running, with every one-shot empty until a matching result arrives.
     */
    override fun getDefaultState(): NotificationsDiagnosticsState = NotificationsDiagnosticsState(
        isRunning = false,
        dndStatus = OneShot.empty(),
        pushNotificationTriggered = OneShot.empty(),
        error = OneShot.empty()
    )

    fun checkDndStatus() = postAction(NotificationsDiagnosticsAction.CheckDndStatus)

    fun triggerPushNotification() =
        postAction(NotificationsDiagnosticsAction.TriggerPushNotificationFromApi)

    /**
     * This posts UpdateTestStatus, but isRunning changes only when the reducer receives an
     * UpdateRunStatus result.
     */
    fun updateRunStatus(isRunning: Boolean) =
        postAction(NotificationsDiagnosticsAction.UpdateTestStatus(isRunning))

    /**
     * Each branch builds a new OneShot and leaves the other fields untouched; for example,
     * DndStatusResult(true) keeps isRunning as it was and sets dndStatus to OneShot(true).
     */
    override fun stateReducer(): (NotificationsDiagnosticsState, NotificationsDiagnosticsResult) -> NotificationsDiagnosticsState = { previousState, result ->
        when (result) {
            is NotificationsDiagnosticsResult.UpdateRunStatus -> previousState.copy(isRunning = result.isRunning)
            is NotificationsDiagnosticsResult.DndStatusResult -> previousState.copy(dndStatus = OneShot(result.isEnabled))
            is NotificationsDiagnosticsResult.ApiPushNotificationResult -> previousState.copy(pushNotificationTriggered = OneShot(result.isSuccessful))
            is NotificationsDiagnosticsResult.Error -> previousState.copy(error = OneShot(result.throwable))
        }
    }
}
