/*
 * Applies RuleType's unary plus to NEWS, POLL and UPDATE; EVENT, present in both notification
 * lists, is absent here.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object UnlockRuleByType : (RuleType<MessageModel.Type>) -> Unit by fun RuleType<MessageModel.Type>.() {
    +MessageModel.Type.NEWS
    +MessageModel.Type.POLL
    +MessageModel.Type.UPDATE
}
