/*
 * Fans each Analytics call out to every injected provider in turn, so callers can treat all
 * providers as one Analytics.
 */
package com.vallelix.usecase.kvi

import javax.inject.Inject

class AnalyticsWrapper @Inject constructor(
    private val providers: Set<@JvmSuppressWildcards Analytics>,
) : Analytics {
    override fun init(trackingModel: TrackingModel) {
        providers.forEach { analytics ->
            analytics.init(trackingModel)
        }
    }

    override fun clearAll() {
        providers.forEach { analytics ->
            analytics.sendEvents()
            // Each provider sends its events before it is cleared, and one provider finishes both
            // steps before the next provider starts.
            analytics.clearAll()
        }
    }

    override fun logEvent(event: Event, includeScreenViewEvent: Boolean) {
        providers.forEach { analytics ->
            analytics.logEvent(event, includeScreenViewEvent)
        }
    }

    override fun sendEvents() {
        providers.forEach { analytics ->
            analytics.sendEvents()
        }
    }
}
