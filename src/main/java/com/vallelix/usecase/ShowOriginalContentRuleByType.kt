/*
 * Applies RuleType's unary plus to UPDATE, COMMENT and NEWS, the same three types
 * TranslateRuleByType lists.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object ShowOriginalContentRuleByType : (RuleType<MessageModel.Type>) -> Unit by fun RuleType<MessageModel.Type>.() {
    +MessageModel.Type.UPDATE
    +MessageModel.Type.COMMENT
    +MessageModel.Type.NEWS
}
