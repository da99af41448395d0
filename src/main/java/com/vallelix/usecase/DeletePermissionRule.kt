/*
 * Rule function that marks the DELETE permission through the unary plus of a RuleType scope for
 * message permissions.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object DeletePermissionRule : (RuleType<MessageModel.MessagePermission>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.MessagePermission>) {
        with(ruleType) {
            +MessageModel.MessagePermission.DELETE
        }
    }
}
