/*
 * Requests the view model sends: start listening for announcements, or dismiss one.
 */
package com.vallelix.viewmodel.platformannouncement

internal sealed class PlatformAnnouncementsAction {
    data object Subscribe : PlatformAnnouncementsAction()
    data object DismissAnnouncement : PlatformAnnouncementsAction()
}
