/*
 * Turns each private-messages check into one true or false read from the active network.
 */
package com.vallelix.feature.birthdays

import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

/**
 * Answers a private-messages check with the active network's feature flag, read once per check.
 */
class BirthdaysInteractor @Inject constructor(
    private val networkRepository: NetworkRepositoryCo,
) : CoInteractor<BirthdaysAction, Boolean> {

    /**
     * filterIsInstance drops every other action, and flatMapLatest cancels a read still in
     * progress when a new check arrives.
     */
    override fun actionProcessor(actions: Flow<BirthdaysAction>): Flow<Boolean> =
        actions.filterIsInstance<BirthdaysAction.CheckPrivateMessagesAbility>().flatMapLatest {
            // take(1) ends each check after the first network, so later switches emit nothing;
            // missing features count as false.
            networkRepository.activeNetworkFlow.take(1)
                .map { it.features?.privateMessagesEnabled == true }
        }
}
