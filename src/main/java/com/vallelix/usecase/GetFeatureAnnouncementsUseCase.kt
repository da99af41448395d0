/*
 * Loads one page of announcements for a network, copies it into the repository and reports whether
 * another page may follow. Offset zero sends the page to `saveAnnouncements` and any other offset
 * to `addAnnouncements`, so paging is expected to start at zero.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.AnnouncementsService
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject

class GetFeatureAnnouncementsUseCase @Inject constructor(
    private val announcementRepository: FeatureAnnouncementRepository,
    private val announcementsService: AnnouncementsService
) {

    /**
     * The Boolean is true only for a full page. With count 20, getting 20 back gives true, while
     * 12 back or no embedded list gives false.
     */
    fun execute(networkEid: String, offset: Int = 0, count: Int = 20): Maybe<Boolean> =
        announcementsService.getAnnouncements(networkEid = networkEid, limit = count, offset = offset, embed = FIELD_ANNOUNCEMENTS)
            .doOnSuccess { response ->
                if (offset == 0) {
                    // `orEmpty` means the repository is called even when the response has no
                    // announcements.
                    announcementRepository.saveAnnouncements(networkEid, response.embedded?.announcements.orEmpty())
                } else {
                    announcementRepository.addAnnouncements(networkEid, response.embedded?.announcements.orEmpty())
                }
            }
            .map { response -> response.embedded?.announcements?.size == count }

    private companion object {
        /**
         * Sent as the `embed` parameter so the response carries the announcement list.
         */
        private const val FIELD_ANNOUNCEMENTS = "announcements"
    }
}
