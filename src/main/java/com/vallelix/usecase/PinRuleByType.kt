/*
 * Applies RuleType's unary plus to the UPDATE and NEWS message types, in that order.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object PinRuleByType : (RuleType<MessageModel.Type>) -> Unit by fun RuleType<MessageModel.Type>.() {
    +MessageModel.Type.UPDATE
    +MessageModel.Type.NEWS
}
