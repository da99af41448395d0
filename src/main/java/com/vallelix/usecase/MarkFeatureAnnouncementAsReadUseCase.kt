/*
 * Marks a feature announcement as read on the server for one network by calling the announcements
 * service and returning its Completable unchanged.
 */
package com.vallelix.usecase

import com.vallelix.api.webservice.AnnouncementsService
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class MarkFeatureAnnouncementAsReadUseCase @Inject constructor(
    private val announcementsService: AnnouncementsService
) {
    fun execute(networkEid: String, featureEid: String): Completable =
        announcementsService.markAsRead(networkEid, featureEid)
}
