package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

/**
 * The cancelled constraint is checked in a separate condition, see [ReinstateEventRuleCancelled].
 */
internal object ReinstateEventRuleByPermission : (RuleType<MessageModel.MessagePermission>) -> Unit by fun RuleType<MessageModel.MessagePermission>.() {
    +MessageModel.MessagePermission.REINSATE_EVENT
}
