/*
 * Turns people-filter loading results into new group selection screen state. stateReducer hands
 * back a function that copies the previous GroupSelectionState and replaces its items and headers
 * according to the kind of result. External users get a fixed all-people row followed by their own
 * groups, each described by its parent or its group type. Other users get a root screen built by
 * GroupSelectionUiMapper. A loaded group level becomes a list of its groups under headers derived
 * from the parent group.
 */
package com.vallelix.feature.groupselection.peoplefilter

import javax.inject.Inject
import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.controller.recipient.RecipientsStringProvider
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.feature.groupselection.GroupSelectionResult.PeopleFilterResult.GroupsLoaded
import com.vallelix.feature.groupselection.GroupSelectionResult.PeopleFilterResult.RootScreenLoaded
import com.vallelix.feature.groupselection.GroupSelectionResult.PeopleFilterResult.RootScreenLoadedExternalUser
import com.vallelix.feature.groupselection.GroupSelectionState
import com.vallelix.feature.groupselection.util.GroupSelectionStringProvider
import com.vallelix.feature.groupselection.util.GroupSelectionUiMapper
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.usecase.IconStringProvider

/**
 * Holds only injected string and mapping helpers and no state of its own, so the reducer it
 * returns depends only on the previous state, the result and these helpers.
 */
class GroupSelectionForPeopleFilterViewModel @Inject constructor(
    private val recipientsStringProvider: RecipientsStringProvider,
    private val iconStringProvider: IconStringProvider,
    private val groupSelectionUiMapper: GroupSelectionUiMapper,
    private val groupSelectionStringProvider: GroupSelectionStringProvider
) {

    /**
     * Only the two root screen results clear isLoading; the GroupsLoaded branch keeps whatever
     * isLoading value prevState already had.
     */
    fun stateReducer(): (
        GroupSelectionState,
        GroupSelectionResult.PeopleFilterResult
    ) -> GroupSelectionState =
        { prevState, result ->
            when (result) {
                is RootScreenLoadedExternalUser -> prevState.copy(
                    items = generateRootScreenExternal(result),
                    isLoading = false,
                )

                is RootScreenLoaded -> prevState.copy(
                    items = groupSelectionUiMapper.generateRootScreen(
                        showUsers = true,
                        showNetwork = false,
                        showBusinessUnits = result.hasBusinessUnits,
                        showDepartments = result.hasDepartments,
                        showBasicGroups = false,
                        groupTypes = result.groupTypes,
                        type = result.type,
                        networkEid = null
                    ),
                    isLoading = false,
                )

                is GroupsLoaded -> prevState.copy(
                    items = result.groups.map {
                        // Unlike the parent row below, these group rows keep whatever isSelected
                        // value the mapper gives them.
                        groupSelectionUiMapper.mapToUiModel(it)
                    },
                    parentHeader = groupSelectionStringProvider.getParentHeader(
                        model = result.parentGroupModel,
                        groupTypes = result.groupTypes,
                    ),
                    listHeader = groupSelectionStringProvider.getListHeader(
                        model = result.parentGroupModel,
                        parentGroupEid = result.parentGroupEid,
                        groupTypes = result.groupTypes,
                    ),
                    parentGroupUiModel = result.parentGroupModel?.let {
                        // The parent row is always shown unselected; when the result has no parent
                        // group model, parentGroupUiModel becomes null.
                        groupSelectionUiMapper.mapToUiModel(it).copy(isSelected = false)
                    }
                )

            }
        }

    /**
     * With groups null only the all-people row is returned; otherwise the groups follow it in the
     * order received, so two groups give a three-row list.
     */
    private fun generateRootScreenExternal(user: RootScreenLoadedExternalUser): List<GroupSelectionUiModel> =
        mutableListOf<GroupSelectionUiModel>().apply {
            add(
                GroupSelectionUiModel(
                    groupEid = "ALL_PEOPLE",
                    avatarText = iconStringProvider.users,
                    name = groupSelectionStringProvider.getUsersTitle(user.type),
                    description = groupSelectionStringProvider.getUsersDescription(user.type),
                )
            )
            // Each mapped group has its description replaced by the parent-or-type text and its
            // selection cleared.
            user.groups?.let { groups ->
                addAll(groups.map { group ->
                    groupSelectionUiMapper.mapToUiModel(group)
                        .copy(
                            description =
                            getExternalUserGroupDescription(group, user.groupTypes),
                            isSelected = false
                        )
                })
            }
        }

    /**
     * The outer let runs even when the parent or its name is null, so the choice between the two
     * descriptions is made by the inner let on the name.
     */
    private fun getExternalUserGroupDescription(
        model: GroupModel,
        groupTypes: List<GroupTypeResponse>
    ) =
        model.parent?.name.let { parentName ->
            val groupTypeId = when (model.groupType) {
                // Only the two department kinds map to the department type id; every other group
                // type is described as a business unit.
                GroupType.LOCAL_DEPARTMENT, GroupType.DEPARTMENT -> RecipientViewHolder.Type.DEPARTMENT.groupTypeId
                else -> RecipientViewHolder.Type.BUSINESS_UNIT.groupTypeId
            }
            // For example, a DEPARTMENT group whose parent is named Sales gets the local
            // department description built from the department type id and Sales, while a business
            // unit with no parent gets the business unit type header.
            parentName?.let { name ->
                recipientsStringProvider.getLocalDepartmentDescription(groupTypeId!!, name, groupTypes)
            } ?: recipientsStringProvider.getGroupTypeHeader(groupTypeId!!, groupTypes)
        }
}
