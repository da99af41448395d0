package com.vallelix.feature.groupselection.peoplefilter

import com.vallelix.extensions.filterSome
import com.vallelix.feature.groupselection.GroupSelectionAction
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import com.vallelix.ui.models.RootGroupEid
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal suspend fun FlowCollector<Triple<String?, GroupModel?, GroupsCollectionType>>.emitParentGroup(
    action: GroupSelectionAction.SubscribeToGroups,
    interactor: GroupSelectionForPeopleFilterInteractor,
) {
    // 1st triple value: parentGroupEid, so we can filter in `groupRepository.getGroupsFlow()`
    // 2nd triple value: parentGroup model
    // 3rd triple value: groupCollectionType so we can correctly get the groups according the parentGroup
    if (RootGroupEid.parse(action.parentGroupEid) != null) {
        // Root groups have no parent model, so both the eid filter and model are null.
        emit(Triple(null, null, interactor.getGroupCollectionTypeForRootGroup(action.parentGroupEid)))
    } else {
        // Suspends until the repository holds this group, skipping empty values, then takes only
        // the first one.
        val parentGroup = interactor.groupRepository.getGroupFlow(action.parentGroupEid)
            .filterSome()
            .first()
        emit(Triple(parentGroup.eid, parentGroup, interactor.getGroupCollectionType(parentGroup.groupType)))
    }
}
