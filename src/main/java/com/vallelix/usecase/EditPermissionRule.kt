/*
 * Rule function that marks the EDIT permission through the unary plus of a RuleType scope for
 * message permissions.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object EditPermissionRule : (RuleType<MessageModel.MessagePermission>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.MessagePermission>) {
        with(ruleType) {
            +MessageModel.MessagePermission.EDIT
        }
    }
}
