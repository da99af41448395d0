/*
 * True only for a SubscribableModel with isSubscribed false; a non-subscribable model gives false
 * here and in NotificationOffRuleSubscribed.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.SubscribableModel

internal class NotificationOnRuleNotSubscribed(
    private val messageModel: MessageModel
) : () -> Boolean by {
    (messageModel as? SubscribableModel)?.isSubscribed == false
}
