package com.vallelix.usecase

import com.vallelix.api.webservice.MessageService
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.IDBHandler
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Sets the user's reminders of one event; an empty list removes them. The event as the service
 * returns it is stored.
 */
class SetEventRemindersUseCase @Inject constructor(
    private val messageService: MessageService,
    private val dbHandler: IDBHandler,
) {
    fun execute(networkEid: String, messageEid: String, reminders: List<ReminderModel>): Single<MessageResponse> =
        messageService.setEventReminders(networkEid, messageEid, reminders)
            .doOnSuccess { dbHandler.addMessage(it) }
}
