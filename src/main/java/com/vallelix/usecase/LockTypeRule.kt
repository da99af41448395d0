/*
 * Rule function that marks the NEWS, POLL and UPDATE message types on a RuleType scope through its
 * unary plus.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object LockTypeRule : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.Type>) {
        with(ruleType) {
            +MessageModel.Type.NEWS
            +MessageModel.Type.POLL
            +MessageModel.Type.UPDATE
        }
    }
}
