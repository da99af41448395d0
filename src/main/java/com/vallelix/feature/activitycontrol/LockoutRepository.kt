/*
 * Holds one app-wide lockout state (push state, statement acceptance, daily usage limit) in a
 * MutableStateFlow, exposed read-only through lockoutFlow. Each setter copies the current value
 * with only its own fields changed and emits the copy while holding the instance lock, so
 * concurrent setters cannot overwrite each other's changes. reset puts back the initial state.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LockoutRepository @Inject constructor() {

    private val lockoutStateFlow: MutableStateFlow<LockoutState>
    val lockoutFlow: Flow<LockoutState>
        get() = lockoutStateFlow.asSharedFlow()

    init {
        lockoutStateFlow = MutableStateFlow(getInitialState())
    }

    @Synchronized
    fun setPushState(pushState: LockoutState.PushState) {
        val newState = lockoutStateFlow.value.copy(
            pushState = pushState
        )

        // tryEmit on a MutableStateFlow always succeeds; a value equal to the current one is not
        // delivered again to collectors.
        lockoutStateFlow.tryEmit(newState)
    }

    @Synchronized
    fun setActivityStatementAccepted(accepted: Boolean) {
        // Accepting or declining alike also moves push state to REDIRECT.
        val newState = lockoutStateFlow.value.copy(
            pushState = LockoutState.PushState.REDIRECT,
            isStatementAccepted = accepted
        )

        lockoutStateFlow.tryEmit(newState)
    }

    @Synchronized
    fun setDailyUsageExceed(exceed: Boolean) {
        val newState = lockoutStateFlow.value.copy(
            dailyUsageOver = exceed
        )

        lockoutStateFlow.tryEmit(newState)
    }

    @Synchronized
    fun reset() {
        lockoutStateFlow.tryEmit(getInitialState())
    }

    private fun getInitialState() = LockoutState(
        pushState = LockoutState.PushState.UNKNOWN,
        isStatementAccepted = false,
        dailyUsageOver = false
    )
}
