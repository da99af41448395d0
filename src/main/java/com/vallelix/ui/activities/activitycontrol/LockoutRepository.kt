/*
 * Holds the current lockout state in a behavior subject, so observers get the latest state when
 * they subscribe. Each setter reads the latest value, copies it with its change and pushes the
 * copy.
 */
package com.vallelix.ui.activities.activitycontrol

import com.vallelix.dagger.IoScheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.BehaviorSubject

class LockoutRepository(
    @IoScheduler
    private val ioScheduler: Scheduler,
) {
    /**
     * The subject is seeded with initialState, so the !! reads below find a value.
     */
    private val lockoutStateSubject = BehaviorSubject.createDefault(initialState)

    /**
     * distinctUntilChanged uses data class equality, so an update that changes nothing is not
     * emitted again.
     */
    fun observeLockout(): Observable<LockoutState> =
        lockoutStateSubject
            .observeOn(ioScheduler)
            .distinctUntilChanged()

    @Synchronized
    fun setPushState(pushState: LockoutState.PushState) {
        val lockoutModel = lockoutStateSubject.value!!
        lockoutStateSubject.onNext(lockoutModel.copy(pushState = pushState))
    }

    /**
     * Besides setting the flag, this always moves pushState to REDIRECT.
     */
    @Synchronized
    fun setActivityStatementAccepted(isAccepted: Boolean) {
        val lockoutModel = lockoutStateSubject.value!!
        lockoutStateSubject.onNext(
            lockoutModel.copy(
                pushState = LockoutState.PushState.REDIRECT,
                isStatementAccepted = isAccepted,
            )
        )
    }

    @Synchronized
    fun setDailyUsageExceed(isExceeded: Boolean) {
        val lockoutModel = lockoutStateSubject.value!!
        lockoutStateSubject.onNext(
            lockoutModel.copy(dailyUsageOver = isExceeded)
        )
    }

    @Synchronized
    fun reset() {
        lockoutStateSubject.onNext(initialState)
    }

    private val initialState: LockoutState
        get() = LockoutState(
            pushState = LockoutState.PushState.UNKNOWN,
            isStatementAccepted = false,
            dailyUsageOver = false,
        )
}
