/*
 * Builds the reducer that turns each recipient-picker result into the next GroupSelectionState.
 * Every branch starts from prevState.copy, so fields a result does not set carry over unchanged.
 * For a loaded group level, the parent row is built apart from the children: it is mapped the same
 * way, then its description and enabled flag are recomputed from the message type behind the
 * collection type, and it is never shown as selected.
 */
package com.vallelix.feature.groupselection.recipients

import javax.inject.Inject
import com.vallelix.controller.recipient.RecipientsStringProvider
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.feature.groupselection.GroupSelectionResult
import com.vallelix.feature.groupselection.GroupSelectionState
import com.vallelix.feature.groupselection.util.GroupSelectionMapper
import com.vallelix.feature.groupselection.util.GroupSelectionStringProvider
import com.vallelix.feature.groupselection.util.GroupSelectionUiMapper
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.MessageModel.Type.EVENT
import com.vallelix.module.data.model.domain.MessageModel.Type.NEWS
import com.vallelix.module.data.model.domain.MessageModel.Type.POLL
import com.vallelix.module.data.model.domain.MessageModel.Type.TASK
import com.vallelix.module.data.model.domain.MessageModel.Type.UPDATE
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.hasPermission
import com.vallelix.ui.models.GroupSelectionUiModel
import com.vallelix.viewmodel.rx.OneShot

/**
 * Holds no state of its own; each stateReducer call returns a new lambda that reads only the
 * injected mappers and string providers.
 */
class GroupSelectionForRecipientPickerViewModel @Inject constructor(
    private val recipientsStringProvider: RecipientsStringProvider,
    private val groupSelectionUiMapper: GroupSelectionUiMapper,
    private val groupSelectionStringProvider: GroupSelectionStringProvider
) {
    fun stateReducer() =
        { prevState: GroupSelectionState, result: GroupSelectionResult.RecipientResult ->
            when (result) {
                is GroupSelectionResult.RecipientResult.RootScreenLoaded -> {
                    // Only items changes; all eight values of the result go to the mapper in the
                    // order generateRootScreen takes them.
                    prevState.copy(
                        items = groupSelectionUiMapper.generateRootScreen(
                            result.hasUsers, result.hasNetwork, result.hasBusinessUnits,
                            result.hasDepartments, result.hasBasicGroups, result.groupTypes,
                            result.type, result.networkEid
                        )
                    )
                }

                is GroupSelectionResult.RecipientResult.GroupsLoaded -> {
                    prevState.copy(
                        items = result.groups.map {
                            // Each child row gets result.selectedGroupEids, whereas the
                            // ReturnSelectedGroups branch below passes an empty list.
                            groupSelectionUiMapper.mapToUiModel(
                                it, result.groupTypes, result.selectedGroupEids
                            )
                        },
                        parentHeader = groupSelectionStringProvider.getParentHeader(
                            result.parentGroupModel, result.groupTypes
                        ),
                        listHeader = groupSelectionStringProvider.getListHeader(
                            result.parentGroupModel, result.parentGroupEid, result.groupTypes
                        ),
                        parentGroupUiModel = getParentGroupUiModel(result)
                    )
                }

                is GroupSelectionResult.RecipientResult.ReturnSelectedGroups -> {
                    // Only returnSelectedGroups is replaced, so the visible list and headers stay
                    // as they were while the chosen groups are handed back inside a OneShot.
                    prevState.copy(
                        returnSelectedGroups = OneShot(
                            result.selectedGroups.map {
                                groupSelectionUiMapper.mapToUiModel(
                                    it, result.groupTypes, listOf()
                                )
                            }
                        )
                    )
                }
            }
        }

    /**
     * Returns null when the loaded level has no parent group, which clears parentGroupUiModel in
     * the new state.
     */
    private fun getParentGroupUiModel(result: GroupSelectionResult.RecipientResult.GroupsLoaded): GroupSelectionUiModel? {
        return if (result.parentGroupModel != null) {
            val parentEnabled = shouldEnableParent(
                result.type, result.parentGroupModel, result.networkResponse
            )

            // The parent's description is replaced by a group-type text that depends on
            // parentEnabled, and isSelected is forced false even if its EID is in
            // selectedGroupEids.
            groupSelectionUiMapper.mapToUiModel(
                result.parentGroupModel, result.groupTypes, result.selectedGroupEids
            ).copy(
                description = recipientsStringProvider.getGroupTypeDescription(
                    result.parentGroupModel.groupType.type, parentEnabled, result.groupTypes
                ),
                isSelected = false,
                enabled = parentEnabled
            )
        } else null
    }

    // Events may target the parent with the network-wide permission or as group admin;
    // other types need the matching permission on the group itself.
    private fun shouldEnableParent(
        type: GroupSelectionCollectionType,
        parentGroupModel: RecipientGroupModel?,
        networkResponse: NetworkResponse?
    ) = when (val messageType = GroupSelectionMapper.getMessageTypeByCollectionType(type)) {
        // Elvis binds tighter than ||, so this reads (permission ?: false) || admin; with no
        // network response and role "admin" the result is still true.
        EVENT -> networkResponse?.hasPermission(
            "post_events_to_all_groups"
        ) ?: false || parentGroupModel?.endUserMetadata?.role == "admin"

        else ->
            parentGroupModel?.hasPermission(
                getPermissionByMessageType(messageType)
            ) ?: false
    }

    /**
     * Only UPDATE, NEWS, POLL and TASK map to a permission; shouldEnableParent handles EVENT
     * before reaching here, and any other type throws IllegalArgumentException.
     */
    private fun getPermissionByMessageType(messageType: MessageModel.Type) = when (messageType) {
        UPDATE -> "post_message"
        NEWS -> "post_news"
        POLL -> "post_poll"
        TASK -> "manage_tasks_within_group"
        else -> throw IllegalArgumentException("Unhandled message type: $messageType")
    }
}
