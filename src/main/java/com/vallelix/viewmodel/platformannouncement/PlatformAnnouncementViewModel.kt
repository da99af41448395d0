/*
 * Turns platform announcements into a banner state. subscribe and dismissAnnouncement only post
 * actions to the interactor held by the CoViewModel base. The reducer maps the resulting
 * DataLoaded, NoAnnouncement or Error into a PlatformAnnouncementUiState. The announcement type
 * picks which banner model to show, if any.
 */
package com.vallelix.viewmodel.platformannouncement

import com.vallelix.module.data.model.domain.PlatformAnnouncementModel.Type.MAINTENANCE
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel.Type.MAINTENANCE_IN_PROGRESS
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel.Type.OUTAGE
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel.Type.UNKNOWN
import com.vallelix.ui.models.PlatformAnnouncementUiModel
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.ui.state.banners.BannerUiState.PlatformAnnouncementUiState
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementsAction.DismissAnnouncement
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementsAction.Subscribe
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementsResult.DataLoaded
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementsResult.Error
import com.vallelix.viewmodel.platformannouncement.PlatformAnnouncementsResult.NoAnnouncement
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.ZoneId
import java.time.ZonedDateTime
import javax.inject.Inject

@HiltViewModel
internal class PlatformAnnouncementViewModel @Inject constructor(interactor: PlatformAnnouncementInteractor) : CoViewModel<
    PlatformAnnouncementsAction,
    PlatformAnnouncementsResult,
    BannerUiState>(interactor) {
    /**
     * Starts with no banner and no pending error event.
     */
    override fun getDefaultState() = PlatformAnnouncementUiState(
        error = OneShot.empty(),
        platformAnnouncementUiModel = null
    )

    fun subscribe() = postAction(Subscribe)
    fun dismissAnnouncement() = postAction(DismissAnnouncement)

    /**
     * The default state and every branch produce PlatformAnnouncementUiState, which the cast
     * relies on. An Error keeps the current banner, and a scheduled maintenance instant is
     * converted with the device's default time zone.
     */
    override fun stateReducer(): (BannerUiState, PlatformAnnouncementsResult) -> BannerUiState =
        { prevState, result ->
            val state = prevState as PlatformAnnouncementUiState
            when (result) {
                is Error -> state.copy(error = OneShot(result.error))
                is DataLoaded -> state.copy(
                    platformAnnouncementUiModel =
                    when (result.platformAnnouncementModel.type) {
                        // An unrecognised announcement type removes any banner currently shown.
                        UNKNOWN -> null

                        // Without a schedule there is nothing to announce
                        MAINTENANCE -> result.platformAnnouncementModel.maintenanceScheduledOn?.let { maintenanceScheduledOn ->
                            PlatformAnnouncementUiModel.Maintenance(
                                linkUrl = result.platformAnnouncementModel.linkUrl,
                                announcementDate = ZonedDateTime.ofInstant(maintenanceScheduledOn, ZoneId.systemDefault())
                            )
                        }

                        // Ongoing maintenance and outages carry only the link; no date is needed.
                        MAINTENANCE_IN_PROGRESS -> PlatformAnnouncementUiModel.OngoingMaintenance(
                            linkUrl = result.platformAnnouncementModel.linkUrl
                        )

                        OUTAGE -> PlatformAnnouncementUiModel.Outage(
                            linkUrl = result.platformAnnouncementModel.linkUrl
                        )
                    }
                )

                // Clears the banner but keeps any pending error event.
                NoAnnouncement -> state.copy(platformAnnouncementUiModel = null)
            }
        }
}
