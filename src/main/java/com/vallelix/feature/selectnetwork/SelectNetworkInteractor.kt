/*
 * Turns select-network actions from the view layer into result events, loading the current user's
 * WhoAmI data when a check needs it. actionProcessor routes each action type to its own branch and
 * merges the branches into one result stream. Both checks emit a loading result first, then either
 * their outcome or, after logging, an error result.
 */
package com.vallelix.feature.selectnetwork

import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.usecase.GetWhoAmIUseCase
import com.vallelix.util.Logger
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge

class SelectNetworkInteractor @Inject constructor(
    private val getWhoAmIUseCase: GetWhoAmIUseCase,
    private val localFeatureToggleRepository: LocalFeatureToggleRepository,
    private val logger: Logger,
) : CoInteractor<Action, Result> {
    /**
     * flatMapLatest cancels a still-running check when a newer action of the same type arrives,
     * while branches of different types run independently of each other.
     */
    override fun actionProcessor(action: Flow<Action>) =
        merge(
            action.filterIsInstance<SelectNetworkAction.CheckPrimaryEmailRequired>().flatMapLatest { required ->
                checkPrimaryEmailRequired(required)
            },
            action.filterIsInstance<SelectNetworkAction.CheckNetworkInvite>().flatMapLatest {
                checkNetworkInvite()
            },
            action.filterIsInstance<SelectNetworkAction.ShowNoNetworkMessage>().flatMapLatest {
                flowOf(SelectNetworkResults.OnShowNoNetworkMessage)
            },
            action.filterIsInstance<SelectNetworkAction.NavigationNext>().flatMapLatest { next ->
                flowOf(
                    SelectNetworkResults.OnNavigationNext(next.navigationFromSelectNetwork)
                )
            }
        )

    private fun checkPrimaryEmailRequired(action: SelectNetworkAction.CheckPrimaryEmailRequired) = flow {
        emit(SelectNetworkResults.LoadingStarted(true))
        val network = action.network
        val whoami = getWhoAmIUseCase.execute("user,users.avatar")
        // A network with null features counts as false, so primary email activation is treated as
        // unavailable.
        val isPrimaryEmailAvailable = action.network.features?.primaryEmailActivation == true
        emit(SelectNetworkResults.OnCheckPrimaryEmailRequired(network, whoami, isPrimaryEmailAvailable))
    }.catch { e ->
        logger.reportWithoutTrace("issue loading WhoAmI for checkPrimaryEmailRequired", e)
        // Failures become an OnError result here, so the branch completes normally instead of
        // throwing into the merged stream.
        emit(SelectNetworkResults.OnError(e))
    }

    private fun checkNetworkInvite() = flow {
        emit(SelectNetworkResults.LoadingStarted(true))
        // This requests more includes than the primary email check, adding networks, their emblems
        // and network invites.
        val whoami = getWhoAmIUseCase.execute("networks,networks.emblem,networkInvites,user,users.avatar")
        emit(SelectNetworkResults.OnCheckNetworkInvite(whoami))
    }.catch { e ->
        logger.reportWithoutTrace("issue loading WhoAmI for checkNetworkInvite", e)
        emit(SelectNetworkResults.OnError(e))
    }
}
