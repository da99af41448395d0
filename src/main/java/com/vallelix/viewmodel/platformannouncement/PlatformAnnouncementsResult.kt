/*
 * Results the interactor reports: an announcement to show, no announcement, or a failure that the
 * reducer surfaces as a one-shot error.
 */
package com.vallelix.viewmodel.platformannouncement

import com.vallelix.module.data.model.domain.PlatformAnnouncementModel

internal sealed class PlatformAnnouncementsResult {
    data class DataLoaded(val platformAnnouncementModel: PlatformAnnouncementModel) : PlatformAnnouncementsResult()
    data object NoAnnouncement : PlatformAnnouncementsResult()
    data class Error(val error: Throwable) : PlatformAnnouncementsResult()
}
