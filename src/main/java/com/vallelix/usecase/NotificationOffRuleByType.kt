/*
 * Applies RuleType's unary plus to NEWS, POLL, UPDATE and EVENT, the same four types that
 * NotificationOnRuleByType lists.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object NotificationOffRuleByType : (RuleType<MessageModel.Type>) -> Unit by fun RuleType<MessageModel.Type>.() {
    +MessageModel.Type.NEWS
    +MessageModel.Type.POLL
    +MessageModel.Type.UPDATE
    +MessageModel.Type.EVENT
}
