/*
 * Applies RuleType's unary plus to six types, APP_UPDATE, UPDATE, COMMENT, EVENT, NEWS and POLL,
 * the longest list among these type rules.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object ReportMessageRuleByType : (RuleType<MessageModel.Type>) -> Unit by fun RuleType<MessageModel.Type>.() {
    +MessageModel.Type.APP_UPDATE
    +MessageModel.Type.UPDATE
    +MessageModel.Type.COMMENT
    +MessageModel.Type.EVENT
    +MessageModel.Type.NEWS
    +MessageModel.Type.POLL
}
