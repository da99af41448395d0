/*
 * Reduces task-assignee results into GroupSelectionState. The root screen always offers users and
 * never the network, passes no network EID and ends loading. For a group level, children and
 * parent are mapped with the mapper's one-argument form, and the parent's enabled flag is taken
 * from result.isParentEnabled instead of being derived here; the parent is never marked selected.
 */
package com.vallelix.feature.groupselection.taskassignees

import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.feature.groupselection.GroupSelectionState
import com.vallelix.feature.groupselection.util.GroupSelectionStringProvider
import com.vallelix.feature.groupselection.util.GroupSelectionUiMapper
import javax.inject.Inject

class GroupSelectionForTaskAssigneesViewModel @Inject constructor(
    private val groupSelectionUiMapper: GroupSelectionUiMapper,
    private val groupSelectionStringProvider: GroupSelectionStringProvider
) {
    fun stateReducer() = { prevState: GroupSelectionState, result: GroupSelectionResult.TaskAssigneesResult ->
        when (result) {
            is GroupSelectionResult.TaskAssigneesResult.RootScreenLoaded -> {
                prevState.copy(
                    items = groupSelectionUiMapper.generateRootScreen(
                        showUsers = true, showNetwork = false, showBusinessUnits = result.hasBusinessUnits,
                        showDepartments = result.hasDepartments, showBasicGroups = result.hasBasicGroups,
                        groupTypes = result.groupTypes, type = result.type, networkEid = null
                    ),
                    isLoading = false
                )
            }
            is GroupSelectionResult.TaskAssigneesResult.GroupsLoaded -> {
                // isLoading is not set here, so it keeps whatever value prevState holds.
                prevState.copy(
                    items = result.groups.map { groupSelectionUiMapper.mapToUiModel(it) },
                    parentHeader = groupSelectionStringProvider.getParentHeader(
                        result.parentGroupModel, result.groupTypes
                    ),
                    listHeader = groupSelectionStringProvider.getListHeader(
                        result.parentGroupModel, result.parentGroupEid, result.groupTypes
                    ),
                    parentGroupUiModel = result.parentGroupModel?.let {
                        // A null parent gives a null parentGroupUiModel, clearing any parent row
                        // from the previous level.
                        groupSelectionUiMapper.mapToUiModel(it)
                    }?.copy(isSelected = false, enabled = result.isParentEnabled)
                )
            }
        }
    }
}
