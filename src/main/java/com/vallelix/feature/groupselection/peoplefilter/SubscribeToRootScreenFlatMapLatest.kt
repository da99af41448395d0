/*
 * Turns a user into a stream of people-filter root screen results and forwards them to the
 * collector. Group types are read once per call, then a repository flow is chosen by whether the
 * user is external, and each of its values is wrapped together with those group types and the
 * action's type.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.util.combineLatestWithPair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

internal class SubscribeToRootScreenFlatMapLatest(
    private val interactor: GroupSelectionForPeopleFilterInteractor,
    private val action: GroupSelectionAction.SubscribeToRootScreen
) : suspend (FlowCollector<GroupSelectionResult>, UserModel) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupSelectionResult>, user: UserModel) {
        // Fetched once per invocation, so every later group list emission reuses these same group
        // types.
        val groups = interactor.getGroupTypesUseCase.getGroupTypes(interactor.networkEid)
        // A null isExternal counts as an internal user.
        val flow = if (user.isExternal == true) {
            interactor.groupRepository.getGroupsFlow(GroupsCollectionType.EXTERNAL_MY_GROUPS)
                .mapLatest {
                    GroupSelectionResult.PeopleFilterResult.RootScreenLoadedExternalUser(
                        groups = it,
                        groupTypes = groups!!,
                        type = action.type
                    )
                }
        } else {
            // Only emptiness of each list reaches the result; for example, no business units and
            // two departments give hasBusinessUnits false and hasDepartments true.
            combineLatestWithPair(
                interactor.groupRepository.getGroupsFlow(GroupsCollectionType.BUSINESS_UNITS),
                interactor.groupRepository.getGroupsFlow(GroupsCollectionType.DEPARTMENTS)
            ).mapLatest { (buList, departmentList) ->
                GroupSelectionResult.PeopleFilterResult.RootScreenLoaded(
                    hasBusinessUnits = buList.isNotEmpty(),
                    hasDepartments = departmentList.isNotEmpty(),
                    groupTypes = groups!!,
                    type = action.type
                )
            }
        }
        // Suspends until the chosen flow completes, forwarding every result it emits.
        collector.emitAll(flow)
    }
}
