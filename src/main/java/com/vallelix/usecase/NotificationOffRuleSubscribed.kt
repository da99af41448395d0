/*
 * True only when the message is a SubscribableModel that is subscribed; any other model yields
 * false through the elvis fallback.
 */
package com.vallelix.usecase

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.SubscribableModel

internal class NotificationOffRuleSubscribed(
    private val messageModel: MessageModel
) : () -> Boolean by {
    (messageModel as? SubscribableModel)?.isSubscribed ?: false
}
