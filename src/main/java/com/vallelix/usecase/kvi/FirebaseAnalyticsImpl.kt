/*
 * Sends login events and user identity to Firebase Analytics for Firebase tracking models, and
 * wipes its analytics data on clearAll. One shared check drops calls flagged development-only
 * outside the development environment.
 */
package com.vallelix.usecase.kvi

import com.google.firebase.analytics.FirebaseAnalytics
import com.vallelix.Environment
import com.vallelix.EnvironmentType

class FirebaseAnalyticsImpl(
    private val environment: Environment,
    private val firebaseAnalytics: FirebaseAnalytics,
) : Analytics {
    override fun init(trackingModel: TrackingModel) {
        // Models of any other kind are ignored, so passing a Mixpanel model here sets nothing.
        if (trackingModel is TrackingModel.Firebase) {
            val developmentOnly = trackingModel.developmentOnly
            if (skipTrack(developmentOnly)) {
                return
            }

            firebaseAnalytics.setUserId(trackingModel.userEid)
            firebaseAnalytics.setUserProperty(USER_PROPERTY_NETWORK_ID, trackingModel.networkEid)
            firebaseAnalytics.setUserProperty(
                USER_PROPERTY_NETWORK_NAME,
                trackingModel.networkName
            )
        }
    }

    override fun clearAll() {
        // The reset runs in every environment, because skipTrack is not consulted here.
        firebaseAnalytics.resetAnalyticsData()
    }

    override fun logEvent(event: Event, developmentOnly: Boolean) {
        if (skipTrack(developmentOnly)) {
            return
        }
        // Login is the only event forwarded, under Firebase's standard login name with no
        // parameters. Every other event is dropped.
        if (event is Event.Login) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
        }
    }

    override fun sendEvents() {
        // Intentionally left empty
    }

    /**
     * Example: developmentOnly true in a non-development environment returns true, so the call is
     * skipped. A call with developmentOnly false is never skipped.
     */
    private fun skipTrack(developmentOnly: Boolean): Boolean {
        return developmentOnly && environment.type != EnvironmentType.DEVELOPMENT
    }

    companion object {
        private const val USER_PROPERTY_NETWORK_ID = "network_id"
        private const val USER_PROPERTY_NETWORK_NAME = "network_name"
    }
}
