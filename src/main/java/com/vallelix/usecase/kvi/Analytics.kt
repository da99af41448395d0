package com.vallelix.usecase.kvi

/**
 * One analytics provider (Firebase, Mixpanel). AnalyticsWrapper hands every call to all of them.
 */
interface Analytics {
    /** Starts or stops tracking as the user's tracking choice says. */
    fun init(trackingModel: TrackingModel)

    /** Forgets the user, e.g. on logout. */
    fun clearAll()

    /** A developmentOnly event is tracked in the development environment only. */
    fun logEvent(event: Event, developmentOnly: Boolean = false)

    /** Sends the queued events now. */
    fun sendEvents()
}
