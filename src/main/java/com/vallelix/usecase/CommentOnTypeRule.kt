/*
 * Rule function that marks only the NEWS message type through the unary plus of a RuleType scope,
 * as CommentOffTypeRule does.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object CommentOnTypeRule : (RuleType<MessageModel.Type>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.Type>) {
        with(ruleType) {
            +MessageModel.Type.NEWS
        }
    }
}
