package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.GroupType
import com.vallelix.module.data.model.domain.MessageModel

/**
 * The tile on a group timeline that offers a non-member to join or request membership. Its eid
 * is the group's, so it has no message permissions.
 */
data class GroupMembershipTileUiModel(
    val groupEid: String,
    val groupType: GroupType?,
    val showArrow: Boolean,
    val membershipType: MembershipType,
) : Message {
    override val eid: String get() = groupEid
    override val type: MessageModel.Type get() = MessageModel.Type.UNKNOWN
    override val permissions: String? get() = null

    /** A pending request can't be sent again. */
    val isEnabled: Boolean get() = membershipType != MembershipType.PENDING_MEMBERSHIP
}
