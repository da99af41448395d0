/*
 * True only for a RestrictableModel whose restrictionState is present with isLocked false; any
 * other model or a null state gives false.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

internal class LockRuleIsUnlocked(
    private val messageModel: MessageModel
) : () -> Boolean by {
    (messageModel as? RestrictableModel)?.restrictionState?.isLocked == false
}
