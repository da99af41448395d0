/*
 * Works out which group options apply to a group. `execute` reads the group once, checks every
 * `GroupOptionType` against the rule functions below and pairs each allowed option with the group
 * type and its localized name. Each rule is built with `buildGroupOptionRule` from permission,
 * role and custom checks. The custom checks for the join and request-membership rules negate
 * `leaveRule`, so any change to leaving affects those options too.
 */
package com.vallelix.usecase

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupOptionModel
import com.vallelix.module.data.model.domain.GroupOptionType
import com.vallelix.module.data.model.domain.GroupPermission
import com.vallelix.module.data.model.domain.GroupRole
import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.storage.repository.GroupRepository
import com.vallelix.ui.fragments.options.group.buildGroupOptionRule
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class GetGroupOptionsUseCase @Inject constructor(
    private val groupRepository: GroupRepository,
    private val getGroupTypesUseCase: GetGroupTypesUseCase
) {

    fun execute(groupEid: String, networkEid: String): Maybe<List<GroupOptionModel>> {
        return groupRepository.observeGroup(groupEid)
            .firstElement()
            .filterSome()
            .flatMap { groupModel ->
                Observable.fromIterable(GroupOptionType.values().toList())
                    .filter { isAvailable(it, groupModel) }
                    .map {
                        GroupOptionModel(
                            type = it,
                            groupType = groupModel.groupType,
                            localizedGroupType = LocalizedGroupType.parse(
                                getGroupTypesUseCase.getGroupTypeName(networkEid, groupModel.groupType.type)
                            )
                        )
                    }
                    .toList()
                    .toMaybe()
            }
    }
}

fun isAvailable(optionType: GroupOptionType, groupModel: GroupModel) = when (optionType) {
    // Two separate rule sets can each allow joining: the request-membership permission held by an
    // invitee, or the join permission alone.
    GroupOptionType.JOIN -> groupModel.joinRuleFirst().isAllowed()
        || groupModel.joinRuleSecond().isAllowed()
    GroupOptionType.REQUEST_MEMBERSHIP -> groupModel.requestMembershipRule().isAllowed()
    GroupOptionType.LEAVE -> groupModel.leaveRule().isAllowed()
    GroupOptionType.TURN_ON_NOTIFICATIONS -> groupModel.turnOnNotificationsRule().isAllowed()
    GroupOptionType.TURN_OFF_NOTIFICATIONS -> groupModel.turnOffNotificationsRule().isAllowed()
}

private fun GroupModel.turnOnNotificationsRule() = buildGroupOptionRule(this) {
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }

    // Missing metadata counts as notifications already enabled
    custom {
        // Only an explicit false flag makes this check pass.
        !(endUserMetadata?.notificationsEnabled ?: true)
    }
}

private fun GroupModel.turnOffNotificationsRule() = buildGroupOptionRule(this) {
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }

    custom {
        // Missing metadata is treated as disabled here. With no metadata, neither the turn-on nor
        // the turn-off custom check passes.
        endUserMetadata?.notificationsEnabled ?: false
    }
}

private fun GroupModel.joinRuleFirst() = buildGroupOptionRule(this) {
    byPermission { +GroupPermission.REQUEST_MEMBERSHIP }
    byRole { +GroupRole.INVITEE }
    custom { !leaveRule().isAllowed() }
}

private fun GroupModel.joinRuleSecond() = buildGroupOptionRule(this) {
    byPermission { +GroupPermission.JOIN }
    custom { !leaveRule().isAllowed() }
}

private fun GroupModel.requestMembershipRule() = buildGroupOptionRule(this) {
    byPermission { +GroupPermission.REQUEST_MEMBERSHIP }
    byRole { -GroupRole.WANNABEE }
    custom { !leaveRule().isAllowed() }
}

/**
 * This rule is public and is also evaluated inside the join and request-membership rules.
 */
fun GroupModel.leaveRule() = buildGroupOptionRule(this) {
    byPermission { +GroupPermission.LEAVE }
    byRole {
        +GroupRole.MEMBER
        +GroupRole.ADMIN
    }
}
