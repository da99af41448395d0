/*
 * Check that passes only when the message is a RestrictableModel whose restriction state reports
 * comments as enabled.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel

internal class CommentOffDisabledCheck(private val messageModel: MessageModel) : () -> Boolean {
    /**
     * A model that is not restrictable, or a null restrictionState, gives null, and null == false
     * is false, so the check fails.
     */
    override fun invoke(): Boolean = (messageModel as? RestrictableModel)?.restrictionState?.isCommentsDisabled == false
}
