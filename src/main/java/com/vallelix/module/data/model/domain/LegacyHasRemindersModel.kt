/*
 * Wraps a message response as a reminders model. Each reminder keeps only its minutes-before
 * value, and missing metadata gives an empty list.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse

class LegacyHasRemindersModel(message: MessageResponse) : HasRemindersModel, MessageModel by LegacyMessageModel(message) {
    override val reminders: List<ReminderModel> = message.endUserMetadata?.reminders?.map { ReminderModel(it.minutesBefore) } ?: listOf()
}
