/*
 * Builds the titles, descriptions and section headers shown on group-selection screens, choosing
 * the text from the collection type or from a group's type and parent eid. The public overloads
 * accept three kinds of group model, reduce each to its name and group type, and pass these to one
 * private builder, so every model kind produces the same header. Text comes either from the string
 * provider or from the recipients string provider, which looks up the given group-type id in the
 * supplied list of group-type responses.
 */
package com.vallelix.feature.groupselection.util

import com.vallelix.controller.recipient.RecipientViewHolder
import com.vallelix.controller.recipient.RecipientsStringProvider
import com.vallelix.feature.groupselection.GroupSelectionCollectionType
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.RecipientGroupModel
import com.vallelix.module.data.model.domain.RecipientModel
import com.vallelix.ui.models.RootGroupEid
import com.vallelix.usecase.StringProvider
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class GroupSelectionStringProvider @Inject constructor(
    private val stringProvider: StringProvider,
    private val recipientsStringProvider: RecipientsStringProvider
) {

    fun getNetworkTitle(): String = stringProvider.getNetworkRecipientName()

    fun getNetworkDescription(): String? = recipientsStringProvider.publicVisibilityDescription

    /**
     * PeopleFilter and TaskDetailAssigneesFilter share the all-people title; every other type gets
     * the generic users label.
     */
    fun getUsersTitle(type: GroupSelectionCollectionType): String =
        if (
            type is GroupSelectionCollectionType.PeopleFilter ||
            type is GroupSelectionCollectionType.TaskDetailAssigneesFilter
        ) {
            stringProvider.getAllPeopleTitle()
        } else {
            stringProvider.getStringById(R.string.RECIPIENTPICKER_TYPE_users)
        }

    /**
     * Only the two filter types carry a description, each its own text; any other type returns
     * null, which callers need to handle.
     */
    fun getUsersDescription(type: GroupSelectionCollectionType): String? =
        if (type is GroupSelectionCollectionType.PeopleFilter) {
            stringProvider.getAllPeopleDescription()
        } else if (type is GroupSelectionCollectionType.TaskDetailAssigneesFilter) {
            stringProvider.getStringById(R.string.ALL_PEOPLE_SUBTITLE_TASK_ASSIGNEES)
        } else {
            null
        }

    /**
     * A null model leads to a null group type and so to a null header.
     */
    fun getParentHeader(model: GroupModel?, groupTypes: List<GroupTypeResponse>): String? =
        getParentHeader(model?.groupType, groupTypes)

    fun getParentHeader(model: RecipientGroupModel?, groupTypes: List<GroupTypeResponse>): String? =
        getParentHeader(model?.groupType, groupTypes)

    fun getParentHeader(model: RecipientModel?, groupTypes: List<GroupTypeResponse>): String? =
        getParentHeader(model?.groupType, groupTypes)

    /**
     * A business unit takes the header of the business-unit-with-children type id, a department
     * takes the departments-parent header, and any other or null type has no header.
     */
    private fun getParentHeader(type: GroupType?, list: List<GroupTypeResponse>): String? =
        when (type) {
            GroupType.BUSINESS_UNIT ->
                recipientsStringProvider.getGroupTypeHeader(RecipientViewHolder.Type.BUSINESS_UNIT_WITH_CHILDREN.groupTypeId, list)
            GroupType.DEPARTMENT ->
                recipientsStringProvider.getGroupTypeHeader(RecipientViewHolder.Type.DEPARTMENTS_PARENT.groupTypeId, list)
            else -> null
        }

    fun getListHeader(model: GroupModel?, parentGroupEid: String, groupTypes: List<GroupTypeResponse>): String? =
        getListHeader(parentGroupEid, model?.name, model?.groupType, groupTypes)

    fun getListHeader(model: RecipientGroupModel?, parentGroupEid: String, groupTypes: List<GroupTypeResponse>): String? =
        getListHeader(parentGroupEid, model?.name, model?.groupType, groupTypes)

    fun getListHeader(model: RecipientModel?, parentGroupEid: String, groupTypes: List<GroupTypeResponse>): String? =
        getListHeader(parentGroupEid, model?.name, model?.groupType, groupTypes)

    /**
     * Checks the root case first, so a root parent eid decides the header even when the model's
     * own group type would otherwise apply.
     */
    private fun getListHeader(parentGroupEid: String, name: String?, type: GroupType?, list: List<GroupTypeResponse>): String? =
        if (RootGroupEid.parse(parentGroupEid) != null) {
            // The when matches the raw eid text rather than the parsed value, so a root eid that
            // parses but is neither of these two strings returns null.
            when (parentGroupEid) {
                "BUSINESS_UNIT" ->
                    recipientsStringProvider.getGroupTypeName(RecipientViewHolder.Type.BUSINESS_UNITS_PARENT.groupTypeId, list)
                "GLOBAL_DEPARTMENT" ->
                    recipientsStringProvider.getGroupTypeName(RecipientViewHolder.Type.DEPARTMENTS_PARENT.groupTypeId, list)
                else -> null
            }
        } else if (type == GroupType.BUSINESS_UNIT) {
            // Only a business unit under a non-root parent gets a header, built from the
            // department type's child-groups title and the group's name; a null model sets both
            // name and type to null, so it reaches this branch never and returns null.
            recipientsStringProvider.getGroupTypeChildGroupsTitle(RecipientViewHolder.Type.DEPARTMENT.groupTypeId, name, list)
        } else {
            null
        }
}
