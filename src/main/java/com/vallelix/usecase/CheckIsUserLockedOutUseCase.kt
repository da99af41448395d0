/*
 * Emits a LockoutModel built from the lockout state, the activity-control toggle, the active
 * network and the active user. It re-emits only when the resulting model differs from the last
 * one. Each lockout or toggle change restarts the inner network and user combination through
 * switchMap. Empty user values are dropped by filterSome, so nothing is emitted until an active
 * user exists. Every call to execute builds a new chain, so publish and refCount share work only
 * among subscribers of one returned Observable.
 */
package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.ui.activities.activitycontrol.LockoutRepository
import com.vallelix.ui.activities.activitycontrol.LockoutState
import com.vallelix.util.combineLatestWithPair

import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckIsUserLockedOutUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryRx,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepository,
    private val lockoutRepository: LockoutRepository,
) {

    @Suppress("LongMethod")
    fun execute(): Observable<LockoutModel> {
        val lockoutStateObservable = lockoutRepository
            .observeLockout()
            .distinctUntilChanged()
        val featureToggleObservable = featureToggleRepository.observeCombinedToggles()
            .map { it.activityControl }
            .distinctUntilChanged()

        return combineLatestWithPair(lockoutStateObservable, featureToggleObservable)
            .switchMap { (lockoutState, isEnabledForNetwork) ->
                combineLatestWithPair(
                    networkRepositoryRx.observeActiveNetwork(),
                    userRepository.observeActiveUser().filterSome()
                )
                    .map { (network, user) ->
                        LockoutModel(
                            isUserLockedOut = if (isEnabledForNetwork) {
                                lockoutState.isLockedOut()
                            } else {
                                // With the toggle off, the user is never reported as locked out,
                                // but pushState still passes through.
                                false
                            },
                            pushState = lockoutState.pushState,
                            networkEid = network.eid,
                            userEid = user.eid
                        )
                    }
            }
            .distinctUntilChanged()
            .publish()
            .refCount()
    }

    /**
     * A state whose statement is not accepted and whose daily usage is over counts as locked out.
     * Accepting the statement clears the lockout even when usage is over.
     */
    private fun LockoutState.isLockedOut(): Boolean = !this.isStatementAccepted() && this.dailyUsageOver
}
