/*
 * Decides whether each group option is available for a group. Each option maps to one or two rules
 * built by buildGroupOptionRule, which check the group's permissions, the user's role and custom
 * conditions. JOIN, REQUEST_MEMBERSHIP and the second JOIN rule all depend on leaveRule returning
 * false. The two notification rules read the same flag with the same default.
 */
@file:JvmName("GetGroupOptionsUseCaseKt")

package com.vallelix.feature.options.group

import com.vallelix.feature.options.RuleType
import com.vallelix.feature.options.RuleTypeMap
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.GroupPermission
import com.vallelix.module.data.model.domain.GroupRole

/**
 * This when is an exhaustive expression over the enum, so a new GroupOptionType needs a new branch
 * here before the code compiles.
 */
internal fun GroupOptionType.isAvailable(groupModel: GroupModel) = when (this) {
    // JOIN is available if either rule allows it, the first one through the invitee role or the
    // second through the JOIN permission.
    GroupOptionType.JOIN -> joinRuleFirst(groupModel).isAllowed || joinRuleSecond(groupModel).isAllowed
    GroupOptionType.REQUEST_MEMBERSHIP -> requestMembershipRule(groupModel).isAllowed
    GroupOptionType.LEAVE -> leaveRule(groupModel).isAllowed
    GroupOptionType.TURN_ON_NOTIFICATIONS -> turnOnNotificationsRule(groupModel).isAllowed
    GroupOptionType.TURN_OFF_NOTIFICATIONS -> turnOffNotificationsRule(groupModel).isAllowed
}

private fun joinRuleFirst(groupModel: GroupModel) = buildGroupOptionRule(groupModel) {
    byPermission {
        +GroupPermission.REQUEST_MEMBERSHIP
    }
    byRole {
        +GroupRole.INVITEE
    }
    custom {
        // Joining is only offered when leaving is not.
        !leaveRule(groupModel).isAllowed
    }
}

private fun joinRuleSecond(groupModel: GroupModel) = buildGroupOptionRule(groupModel) {
    byPermission {
        +GroupPermission.JOIN
    }
    custom {
        !leaveRule(groupModel).isAllowed
    }
}

private fun requestMembershipRule(groupModel: GroupModel) = buildGroupOptionRule(groupModel) {
    byPermission {
        +GroupPermission.REQUEST_MEMBERSHIP
    }
    // The minus form records WANNABEE with a false flag, unlike the plus entries used in the other
    // rules.
    byRole {
        -GroupRole.WANNABEE
    }
    custom {
        !leaveRule(groupModel).isAllowed
    }
}

private fun leaveRule(groupModel: GroupModel) = buildGroupOptionRule(groupModel) {
    byPermission {
        +GroupPermission.LEAVE
    }
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
}

private fun turnOnNotificationsRule(groupModel: GroupModel) = buildGroupOptionRule(groupModel) {
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
    custom {
        // A null endUserMetadata counts as notifications enabled, so turning them on is not
        // offered.
        !(groupModel.endUserMetadata?.notificationsEnabled ?: true)
    }
}

private fun turnOffNotificationsRule(groupModel: GroupModel) = buildGroupOptionRule(groupModel) {
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
    custom {
        // Defaulting to true here matches the true default above, keeping exactly one of on and
        // off available for members.
        groupModel.endUserMetadata?.notificationsEnabled ?: true
    }
}
