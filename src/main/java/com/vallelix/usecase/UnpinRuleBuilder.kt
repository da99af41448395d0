/*
 * Adds the UPDATE and NEWS message types to the given rule through its unary plus operator; no
 * other type is added.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

object UnpinRuleBuilder: (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(rule: RuleType<MessageModel.Type>) {
        with(rule) {
            +MessageModel.Type.UPDATE
            +MessageModel.Type.NEWS
        }
    }
}
