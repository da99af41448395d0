/*
 * Rule function that, given a RuleType scope for message permissions, marks the CANCEL_EVENT
 * permission through the scope's unary plus operator.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object CancelEventPermissionRule : (RuleType<MessageModel.MessagePermission>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.MessagePermission>) {
        // Inside with, the unary plus resolves against the RuleType receiver.
        with(ruleType) {
            +MessageModel.MessagePermission.CANCEL_EVENT
        }
    }
}
