/*
 * Streams groups-loaded results for one parent. Group types are fetched once before collection
 * starts. Each list from the repository's groups flow is then wrapped with the parent model, the
 * action's parent id and those types, and the call suspends until that flow ends.
 */
package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal suspend fun FlowCollector<GroupSelectionResult>.emitGroupsFor(
    triple: Triple<String?, GroupModel?, GroupsCollectionType>,
    action: GroupSelectionAction.SubscribeToGroups,
    interactor: GroupSelectionForPeopleFilterInteractor,
) {
    // Both parent values are null when emitParentGroup resolved a root group.
    val (parentGroupEid, parentGroupModel, groupCollectionType) = triple
    val groupTypes = interactor.getGroupTypesUseCase.getGroupTypes(interactor.networkEid)
    emitAll(interactor.groupRepository.getGroupsFlow(groupCollectionType, parentGroupEid)
        .map { groups ->
            GroupSelectionResult.PeopleFilterResult.GroupsLoaded(groups, parentGroupModel, action.parentGroupEid, groupTypes!!)
        })
}
