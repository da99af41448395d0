/*
 * Applies RuleType's unary plus to UPDATE, COMMENT and NEWS, matching
 * ShowOriginalContentRuleByType.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object TranslateRuleByType : (RuleType<MessageModel.Type>) -> Unit by fun RuleType<MessageModel.Type>.() {
    +MessageModel.Type.UPDATE
    +MessageModel.Type.COMMENT
    +MessageModel.Type.NEWS
}
