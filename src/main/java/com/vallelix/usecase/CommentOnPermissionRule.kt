/*
 * Rule function that marks the DELETE permission on a RuleType scope for message permissions, the
 * same permission CommentOffPermissionRule marks.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.feature.options.RuleType

internal object CommentOnPermissionRule : (RuleType<MessageModel.MessagePermission>) -> Unit {
    override fun invoke(ruleType: RuleType<MessageModel.MessagePermission>) {
        with(ruleType) {
            +MessageModel.MessagePermission.DELETE
        }
    }
}
