/*
 * Turns a stream of UI actions into group-details results. Each load action fetches the network's
 * group types, then the group. It maps both to an about-screen model and emits loading, then
 * success or failure.
 */
package com.vallelix.feature.groups

import com.vallelix.usecase.FetchGroupUseCase
import com.vallelix.usecase.GetGroupTypesUseCase
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge

class GroupDetailsInteractor @Inject constructor(
    private val fetchGroupUseCase: FetchGroupUseCase,
    private val groupTypesUseCase: GetGroupTypesUseCase
) : CoInteractor<Action, Result> {

    /**
     * Only LoadGroupDetails actions are handled. flatMapLatest cancels an unfinished load when a
     * newer action arrives, so only the latest request emits results.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> =
        merge(
            action.filterIsInstance<GroupDetailsAction.LoadGroupDetails>()
                .flatMapLatest(::loadGroupDetails)
        )

    private fun loadGroupDetails(action: GroupDetailsAction.LoadGroupDetails): Flow<GroupDetailsResult> =
        flow {
            emit(GroupDetailsResult.Loading)
            val groupTypeResponseList = groupTypesUseCase.getGroupTypes(action.networkEid)
            val groupResponse = fetchGroupUseCase.execute(action.networkEid, action.groupEid)
            // If the group-types list is null, the !! throws, and catch turns that into an Error
            // result.
            val groupAboutUiModel = groupResponse.toGroupAboutUiModel(groupTypeResponseList!!)
            emit(GroupDetailsResult.GroupDetailsLoaded(groupAboutUiModel))
        }.catch { e ->
            emit(GroupDetailsResult.Error(e))
        }
}
