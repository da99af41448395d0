/*
 * Applies RuleType's unary plus to the LOCK message permission; the object itself is that
 * function, delegated to an extension lambda.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object LockRuleByPermission : (RuleType<MessageModel.MessagePermission>) -> Unit by fun RuleType<MessageModel.MessagePermission>.() {
    +MessageModel.MessagePermission.LOCK
}
