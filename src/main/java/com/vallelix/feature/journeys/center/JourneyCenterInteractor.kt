/*
 * Turns journey center actions into results: loading-state and error actions are echoed back as
 * results, and a subscribe action starts a live user-profile stream built from the active user and
 * the active network. Each action type has its own handler, and their outputs are merged into one
 * result flow.
 */
package com.vallelix.feature.journeys.center

import com.vallelix.extensions.filterSome
import com.vallelix.feature.moremenu.UserProfileUiModel
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class JourneyCenterInteractor @Inject constructor(
    private val userRepository: UserRepository,
    private val networkRepositoryRx: NetworkRepositoryCo
) : CoInteractor<JourneyCenterAction, JourneyCenterResult> {

    /**
     * combine waits until both sources have emitted, then rebuilds the profile whenever either
     * emits again; missing text becomes an empty string, while the header background is passed
     * both defaulted and as the raw nullable value.
     */
    private fun loadUserProfile(): Flow<JourneyCenterResult> =
        combine<_, _, JourneyCenterResult>(
            userRepository.activeUserFlow.filterSome(),
            networkRepositoryRx.activeNetworkFlow
        ) { model, response ->
            JourneyCenterResult.UserProfileLoaded(
                UserProfileUiModel(
                    model.headerBackgroundUrl.orEmpty(),
                    model.headerBackgroundUrl,
                    model.avatarUrl.orEmpty(),
                    model.name.firstName.orEmpty(),
                    model.pronouns,
                    model.jobTitle.orEmpty(),
                    response.name
                )
            )
        }.catch {
            // An exception from either source becomes one Error result, and the profile stream
            // then ends until another Subscribe arrives.
            emit(JourneyCenterResult.Error(it))
        }

    private fun onError(action: JourneyCenterAction.OnError) = flow {
        emit(JourneyCenterResult.Error(action.throwable))
    }
    private fun updateLoadingState(action: JourneyCenterAction.UpdateLoadingState) = flow {
        emit(
            JourneyCenterResult.LoadingStateUpdated(
                isLoading = action.isLoading,
                isEmpty = action.isEmpty
            )
        )
    }

    /**
     * transformLatest cancels the earlier inner flow when a newer action of the same type arrives,
     * so a repeated Subscribe restarts the profile stream rather than running two.
     */
    override fun actionProcessor(action: Flow<JourneyCenterAction>): Flow<JourneyCenterResult> =
        merge(
            action.filterIsInstance<JourneyCenterAction.UpdateLoadingState>().transformLatest { emitAll(updateLoadingState(it)) },
            action.filterIsInstance<JourneyCenterAction.Subscribe>().transformLatest { emitAll(loadUserProfile()) },
            action.filterIsInstance<JourneyCenterAction.OnError>().transformLatest { emitAll(onError(it)) }
        )
}
