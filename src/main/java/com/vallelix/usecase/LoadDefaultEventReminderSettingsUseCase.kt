/*
 * Fetches a network's default event reminder settings from the settings service and stores the
 * response data for that network in the repository; if the request throws, nothing is saved.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.SettingsService
import com.vallelix.storage.repository.DefaultEventRemindersRepository
import javax.inject.Inject

class LoadDefaultEventReminderSettingsUseCase @Inject constructor(
    private val defaultEventRemindersRepository: DefaultEventRemindersRepository,
    private val settingsService: SettingsService
) {
    suspend fun execute(networkEid: String) {
        val settingsResponse = settingsService.getDefaultEventReminderSettings(networkEid)
        defaultEventRemindersRepository.save(networkEid, settingsResponse.data)
    }
}
