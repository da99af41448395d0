/*
 * Applies RuleType's unary plus to the LOCK permission, the same one LockRuleByPermission applies.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object UnlockRuleByPermission : (RuleType<MessageModel.MessagePermission>) -> Unit by fun RuleType<MessageModel.MessagePermission>.() {
    +MessageModel.MessagePermission.LOCK
}
