/*
 * Builds localized recipient-picker strings by turning a group type id into a name key and
 * appending it to a fixed resource-name prefix. It then looks up the string resource of that name
 * at runtime. Every public getter goes through getGroupTypeNameKey and then getStringResource, and
 * some pass the group name as a format argument. An unknown type or a missing resource is logged
 * as a warning and yields null instead of throwing.
 */
package com.vallelix.controller.recipient

import android.content.Context
import android.content.res.Resources

import com.vallelix.VallelixApplication
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.util.Logger

import nl.vallelix.talpabackstage.R
import javax.inject.Inject

class RecipientsStringProvider @Inject constructor(val context: Context) {
    private val tag = RecipientsStringProvider::class.java.simpleName

    val publicVisibilityDescription: String
        get() = context.getString(R.string.COMPOSE_GROUP_PUBLIC_DESCRIPTION)

    fun getGroupTypeName(typeId: String, groupTypes: List<GroupTypeResponse>) =
        getStringResource("RECIPIENTPICKER_TYPE_" + getGroupTypeNameKey(typeId, groupTypes))

    /**
     * The flag picks the prefix: for type "class", true looks up RECIPIENTPICKER_DESCRIPTION_class
     * and false looks up RECIPIENTPICKER_DESCRIPTION_NOT_ALLOWED_class.
     */
    fun getGroupTypeDescription(typeId: String, isDescendantOfMessagableType: Boolean, groupTypes: List<GroupTypeResponse>): String? {
        val typeName = getGroupTypeNameKey(typeId, groupTypes)
        return if (isDescendantOfMessagableType) {
            getStringResource("RECIPIENTPICKER_DESCRIPTION_$typeName")
        } else {
            getStringResource("RECIPIENTPICKER_DESCRIPTION_NOT_ALLOWED_$typeName")
        }
    }

    fun getGroupTypeDescriptionWithParent(typeId: String, parentName: String, groupTypes: List<GroupTypeResponse>) =
        getStringResource("RECIPIENTPICKER_DESCRIPTION_WITH_PARENT_IN_" + getGroupTypeNameKey(typeId, groupTypes), parentName)

    fun getGroupTypeDescriptionGlobal(typeId: String, groupTypes: List<GroupTypeResponse>) =
        getStringResource("RECIPIENTPICKER_DESCRIPTION_GLOBAL_" + getGroupTypeNameKey(typeId, groupTypes))

    fun getGroupTypeHeader(typeId: String, groupTypes: List<GroupTypeResponse>) =
        getStringResource("RECIPIENTPICKER_HEADER_" + getGroupTypeNameKey(typeId, groupTypes))

    fun getGroupTypeChildGroupsTitle(typeId: String, currentGroupName: String?, groupTypes: List<GroupTypeResponse>) =
        getStringResource("RECIPIENTPICKER_CHILDGROUPS_" + getGroupTypeNameKey(typeId, groupTypes), currentGroupName)

    fun getLocalDepartmentDescription(typeId: String, currentGroupName: String?, groupTypes: List<GroupTypeResponse>) =
        getStringResource("RECIPIENT_PARENT_" + getGroupTypeNameKey(typeId, groupTypes), currentGroupName)

    /**
     * The ids "network" and "users" are mapped to fixed names without consulting groupTypes; any
     * other id takes the name of the first entry with a matching id.
     */
    private fun getGroupTypeNameKey(groupTypeId: String, groupTypes: List<GroupTypeResponse>): String? {
        val groupTypeName =
            if (groupTypeId == "network") "everyone"
            else if (groupTypeId == "users") "users"
            else groupTypes.find { it.id == groupTypeId }?.name

        // A null name is still returned after logging, so callers build a key ending in "null",
        // which the lookup below then fails to find.
        if (groupTypeName == null) {
            Logger.reportWarning(tag, "Could not find groupTypeId $groupTypeId in groupTypes with size ${groupTypes.size}")
        }

        return groupTypeName
    }

    private fun getStringResource(key: String, value: String? = null): String? {
        return try {
            // getIdentifier returns 0 for an unknown name, and getString(0) throws
            // Resources.NotFoundException, which the catch below turns into null.
            val resourceId = context.resources.getIdentifier(key, "string", VallelixApplication.application.packageName)
            // A non-null value is passed as the single format argument; a null value uses the
            // plain string.
            if (value != null) {
                context.resources.getString(resourceId, value)
            } else {
                context.resources.getString(resourceId)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.reportWarning(tag, "Could not find recipient string resource: key $key arg $value", e)
            null
        }
    }
}
