/*
 * True only for a RestrictableModel whose non-null restriction state is locked; every other
 * message gives false.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

class IsMessageLocked(
    private val messageModel: MessageModel
): () -> Boolean {
    override fun invoke() =
        (messageModel as? RestrictableModel)?.restrictionState?.isLocked == true
}
