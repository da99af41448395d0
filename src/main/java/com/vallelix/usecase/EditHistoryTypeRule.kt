/*
 * Rule function that marks the UPDATE, POLL and COMMENT message types on a RuleType scope.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object EditHistoryTypeRule : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.Type>) {
        // These are the same three types that EditTypeRule marks, listed in another order.
        with(ruleType) {
            +MessageModel.Type.UPDATE
            +MessageModel.Type.POLL
            +MessageModel.Type.COMMENT
        }
    }
}
