/*
 * Fetches one page of a network's announcements and stores it before reporting whether more pages
 * may follow. Offset 0 replaces the stored list, and any other offset appends to it.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.api.webservice.AnnouncementsService
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class GetFeatureAnnouncementsUseCase @Inject constructor(
    private val announcementRepository: FeatureAnnouncementRepository,
    private val announcementsService: AnnouncementsService
) {
    fun execute(networkEid: String, offset: Int = 0, count: Int = 20): Flow<Boolean> = flow {
        // The service takes count before offset, the reverse of this method's parameter order.
        val response = announcementsService.getAnnouncements(networkEid, count, offset, ANNOUNCEMENTS)

        if (offset == 0) {
            announcementRepository.saveAnnouncements(networkEid, response.embedded?.announcements ?: listOf())
        } else {
            announcementRepository.addAnnouncements(networkEid, response.embedded?.announcements ?: listOf())
        }
        // Reports true only for a full page: with count 20, 20 returned gives true and 12 gives
        // false; a missing embedded block gives false.
        emit(count == response.embedded?.announcements?.size)
    }

    companion object {
        private const val ANNOUNCEMENTS = "announcements"
    }
}
