/*
 * Turns a stream of people-list actions into one stream of results for the people list.
 * actionProcessor splits the incoming actions by type, and each type drives its own loader through
 * flatMapLatest; their outputs are merged. The loaders read the active network flow, a group flow
 * or the recipient use case. Upstream failures are caught and emitted as result values, so they do
 * not end the merged stream.
 */
package com.vallelix.feature.people.peoplelist

import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.LoadRecipientUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class PeopleListInteractor @Inject constructor(
    private val groupRepository: GroupRepository,
    private val networkRepositoryCo: NetworkRepositoryCo,
    private val loadRecipientUseCase: LoadRecipientUseCase
) : CoInteractor<PeopleListAction, PeopleListResult> {

    /**
     * Emits true for each active network whose subscription type is ENTERPRISE and false
     * otherwise; an upstream error becomes one Error result, after which this flow completes.
     */
    private fun getNetworkSubscription(): Flow<PeopleListResult> {
        return networkRepositoryCo
            .activeNetworkFlow
            .map<_, PeopleListResult> { PeopleListResult.SetNetworkSubscriptionType(it.subscriptionType == NetworkResponse.Subscription.Type.ENTERPRISE) }
            .catch { emit(PeopleListResult.Error(it)) }
    }

    /**
     * transformLatest cancels a recipient load still running when a new network arrives. The
     * recipient is always looked up by action.networkId, not by the emitted network. Any failure,
     * from either source, yields LoadFilterAllPeople rather than Error.
     */
    fun getDefaultRecipient(
        action: PeopleListAction.GetDefaultRecipient
    ): Flow<PeopleListResult> =
        networkRepositoryCo.activeNetworkFlow
            .transformLatest { networkResponse ->
                // Only enterprise networks have a default recipient; others fall back to all people
                if (networkResponse.subscriptionType != NetworkResponse.Subscription.Type.ENTERPRISE) {
                    emit(PeopleListResult.LoadFilterAllPeople)
                } else {
                    emitAll(
                        loadRecipientUseCase
                            .getDefaultRecipient(action.networkId)
                            .map { recipient ->
                                PeopleListResult.DefaultRecipientSuccessful(recipient)
                            }
                    )
                }
            }.catch { emit(PeopleListResult.LoadFilterAllPeople) }

    /**
     * Emits a success result for each group value that filterSome passes on; errors become an
     * Error result.
     */
    private fun loadFilterGroup(action: PeopleListAction.LoadFilterGroup): Flow<PeopleListResult> {
        return groupRepository
            .getGroupFlow(action.groupEid)
            .filterSome()
            .map<_, PeopleListResult> { group -> PeopleListResult.LoadFilterGroupSuccessful(group) }
            .catch { emit(PeopleListResult.Error(it)) }
    }

    /**
     * Wraps the single result in a flow so it fits the flatMapLatest pipeline.
     */
    private fun loadAllPeople(): Flow<PeopleListResult> =
        flow {
            emit(PeopleListResult.LoadFilterAllPeople)
        }

    override fun actionProcessor(action: Flow<PeopleListAction>): Flow<PeopleListResult> {
        // Switching is per type: a second LoadFilterGroup cancels the first group's collection,
        // but a LoadAllPeople arriving between them does not.
        return merge(
            action.filterIsInstance<PeopleListAction.LoadFilterGroup>()
                .flatMapLatest { loadFilterGroup(it) },
            action.filterIsInstance<PeopleListAction.GetNetworkSubscriptionType>()
                .flatMapLatest { getNetworkSubscription() },
            action.filterIsInstance<PeopleListAction.LoadAllPeople>()
                .flatMapLatest { loadAllPeople() },
            action.filterIsInstance<PeopleListAction.GetDefaultRecipient>()
                .flatMapLatest { getDefaultRecipient(it) },
        )
    }
}
