package com.vallelix.feature.options.group

import com.vallelix.feature.options.RuleMarker
import com.vallelix.feature.options.RuleType
import com.vallelix.feature.options.RuleTypeMap
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupPermission
import com.vallelix.module.data.model.domain.GroupRole

/**
 * Whether a group option applies to the user: every listed permission must be held, the user's
 * role must be one of the included roles (when any are listed) and none of the excluded ones, and
 * every custom condition must hold.
 */
@RuleMarker
class Rule(private val groupModel: GroupModel) {
    private val permissions = mutableSetOf<GroupPermission>()
    private val roles = mutableListOf<Pair<Boolean, GroupRole>>()
    private val custom = mutableListOf<Boolean>()

    fun byPermission(init: RuleType<GroupPermission>.() -> Unit) {
        permissions.addAll(RuleType<GroupPermission>().apply(init))
    }

    /** Roles added with + are included, roles added with - excluded. */
    fun byRole(init: RuleTypeMap<GroupRole>.() -> Unit) {
        roles.addAll(RuleTypeMap<GroupRole>().apply(init))
    }

    fun custom(block: () -> Boolean) {
        custom.add(block())
    }

    val isAllowed: Boolean
        get() {
            val metadata = groupModel.endUserMetadata
            val role = GroupRole.fromString(metadata?.role)
            val included = roles.filter { it.first }.map { it.second }
            val excluded = roles.filterNot { it.first }.map { it.second }
            return permissions.all { metadata?.permissions?.contains(it.permission) == true } &&
                (included.isEmpty() || role in included) &&
                role !in excluded &&
                custom.all { it }
        }
}
