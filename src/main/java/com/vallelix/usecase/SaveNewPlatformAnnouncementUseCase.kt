/*
 * Stores an announcement payload received by the app, unless the repository already holds an
 * announcement with the same id. The payload is first converted to the domain model by the
 * extension below and then handed to the repository. Any exception from the read, the conversion
 * or the save is caught and logged, so callers never see a failure.
 */
package com.vallelix.usecase

import com.gojuno.koptional.Some
import com.vallelix.module.data.model.api.websocket.PlatformAnnouncementPayload
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import com.vallelix.storage.repository.PlatformAnnouncementRepository
import com.vallelix.util.Logger
import javax.inject.Inject

class SaveNewPlatformAnnouncementUseCase @Inject constructor(
    private val platformAnnouncementRepository: PlatformAnnouncementRepository
) {

    fun execute(platformAnnouncementResponse: PlatformAnnouncementPayload) {
        try {
            val platformAnnouncementOpt = platformAnnouncementRepository.getPlatformAnnouncement()

            // The stored announcement is already the one received, nothing to save
            if (platformAnnouncementOpt is Some &&
                platformAnnouncementResponse.id == platformAnnouncementOpt.value.id
            ) {
                return
            }
            // Reached when nothing is stored or the stored id differs: with stored id 7, a payload
            // with id 7 returns early, while a payload with id 8 is saved.
            platformAnnouncementRepository.save(platformAnnouncementResponse.toModel())
        } catch (e: Exception) {
            // Only a fixed debug message is logged; the exception itself is not passed to the
            // logger.
            Logger.debug(TAG, "Error on saving platform announcement")
        }
    }

    /**
     * A null messageParameters gives a null date, and the last constructor argument is always
     * false for a new announcement.
     */
    fun PlatformAnnouncementPayload.toModel() = PlatformAnnouncementModel(
        this.id,
        PlatformAnnouncementModel.Type.fromString(this.type),
        this.messageParameters?.date,
        this.linkUrl,
        false
    )

    companion object {
        private val TAG = javaClass.simpleName
    }
}
