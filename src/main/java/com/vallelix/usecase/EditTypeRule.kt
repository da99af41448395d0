/*
 * Rule function that marks the UPDATE, COMMENT and POLL message types on a RuleType scope through
 * its unary plus.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object EditTypeRule : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.Type>) {
        with(ruleType) {
            +MessageModel.Type.UPDATE
            +MessageModel.Type.COMMENT
            +MessageModel.Type.POLL
        }
    }
}
