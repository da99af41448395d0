/*
 * Two requests: subscribe with network, optional feature and new-announcement flag, or mark a
 * network read.
 */
package com.vallelix.feature.featureannouncements

sealed class FeatureAnnouncementsAction {
    data class Subscribe(val networkEid: String, val featureEid: String?, val isNewAnnouncement: Boolean) : FeatureAnnouncementsAction()
    data class MarkAsRead(val networkEid: String) : FeatureAnnouncementsAction()
}
