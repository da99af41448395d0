/*
 * Rule function that marks six message types on a RuleType scope through its unary plus: UPDATE,
 * APP_UPDATE, COMMENT, NEWS, POLL and EVENT.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object DeleteTypeRule : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.Type>) {
        // APP_UPDATE appears here but in none of the other type rules in this package.
        with(ruleType) {
            +MessageModel.Type.UPDATE
            +MessageModel.Type.APP_UPDATE
            +MessageModel.Type.COMMENT
            +MessageModel.Type.NEWS
            +MessageModel.Type.POLL
            +MessageModel.Type.EVENT
        }
    }
}
