/*
 * Builds a stream of lockout models that says whether the active user should be blocked. It
 * combines local lockout state, the activity control toggle, and the active network and user. When
 * the lockout state or the toggle changes, transformLatest cancels the previous network/user
 * collection and starts a new one. Each model therefore carries the latest state and toggle, plus
 * the current network and user IDs.
 */
package com.vallelix.feature.activitycontrol.usecase

import com.vallelix.extensions.filterSome
import com.vallelix.feature.activitycontrol.LockoutRepository
import com.vallelix.feature.activitycontrol.LockoutState
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CheckIsUserLockedOutUseCase @Inject constructor(
    private val networkRepositoryRx: NetworkRepositoryCo,
    private val userRepository: UserRepository,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val lockoutRepository: LockoutRepository
) {
    fun execute(): Flow<LockoutModel> {
        val lockoutFlow = lockoutRepository.lockoutFlow.distinctUntilChanged()
        val activityControlFlow = featureToggleRepository.combinedTogglesFlow
            .map { it.activityControl }
            .distinctUntilChanged()

        // With the toggle off, isUserLockedOut is false whatever the lockout state, while
        // pushState still passes through unchanged.
        return combineLatestWithPair(lockoutFlow, activityControlFlow)
            .transformLatest { (lockoutState, activityControlEnabled) ->
                val networkUserFlow = combineLatestWithPair(
                    networkRepositoryRx.activeNetworkFlow,
                    userRepository.activeUserFlow.filterSome()
                )
                // Each network/user pair becomes one model, and the outer distinctUntilChanged
                // drops a model equal to the one before it.
                emitAll(
                    networkUserFlow.map { (network, user) ->
                        LockoutModel(
                            isUserLockedOut = activityControlEnabled && isLockedOut(lockoutState),
                            pushState = lockoutState.pushState,
                            networkEid = network.eid,
                            userEid = user.eid
                        )
                    }
                )
            }.distinctUntilChanged()
    }

    /**
     * Locked out only when daily usage is over and the statement is not yet accepted. For example,
     * usage over with the statement accepted gives false.
     */
    private fun isLockedOut(state: LockoutState) =
        !state.isStatementAccepted && state.dailyUsageOver
}
