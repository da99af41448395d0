package com.vallelix.usecase

import com.vallelix.api.webservice.SettingsService
import com.vallelix.module.data.model.domain.ReminderModel
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import javax.inject.Inject

/**
 * Saves the reminders new events get by default; the stored options are replaced with the
 * server's answer.
 */
class SetDefaultEventReminderUseCase @Inject constructor(
    private val settingsService: SettingsService,
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
) {
    suspend fun execute(networkEid: String, reminders: List<ReminderModel>) {
        val settingsResponse = settingsService.setDefaultEventReminderSettings(networkEid, reminders)
        defaultEventRemindersRepository.save(networkEid, settingsResponse.data)
    }
}
