/*
 * Models the kinds of platform-wide banner as a sealed hierarchy, so a when expression over it is
 * exhaustive; only Maintenance is dismissible by default and carries its scheduled date.
 */
package com.vallelix.ui.models

import java.time.ZonedDateTime

sealed class PlatformAnnouncementUiModel(val isDismissible: Boolean, val linkUrl: String?) {
    class OngoingMaintenance(isDismissible: Boolean = false, linkUrl: String?) : PlatformAnnouncementUiModel(
        isDismissible,
        linkUrl,
    )

    class Outage(isDismissible: Boolean = false, linkUrl: String?) : PlatformAnnouncementUiModel(
        isDismissible,
        linkUrl,
    )

    class Maintenance(
        isDismissible: Boolean = true,
        linkUrl: String?,
        val announcementDate: ZonedDateTime,
    ) : PlatformAnnouncementUiModel(isDismissible, linkUrl)
}
