/*
 * Drives Mixpanel tracking from the model passed to init. It keeps that model, opts the Mixpanel
 * instance in or out to match it, and then forwards events and flushes only while tracking is
 * enabled and not opted out. A flag in shared storage records whether tracking was last opted in,
 * so opting out and resetting still work after tracking is turned off. Until init receives a
 * MixPanel model, clearAll, logEvent and sendEvents do nothing.
 */
package com.vallelix.usecase.kvi

import android.content.Context
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.vallelix.Environment
import com.vallelix.extensions.toJSONObject
import com.vallelix.util.SharedStorageUtils
import org.json.JSONObject

class MixpanelAnalyticsImpl(
    private val environment: Environment,
    private val mixpanelContext: MixpanelContext,
    private val context: Context,
    private val sharedStorageUtils: SharedStorageUtils,
) : Analytics {

    /**
     * Set by init even when tracking is disabled. Null means no MixPanel model has been seen yet.
     */
    private var trackingModel: TrackingModel.MixPanel? = null

    override fun init(trackingModel: TrackingModel) {
        if (trackingModel is TrackingModel.MixPanel) {
            this.trackingModel = trackingModel
            if (trackingModel.isTrackingEnabled) {
                val mixpanel = getMixpanelInstance()
                synchronized(mixpanel) {
                    val shouldTrack = trackingModel.shouldTrack
                    if (shouldTrack) {
                        val trackingId = trackingModel.trackingId
                        // Opts in again when tracking was off or when a different user is set. For
                        // example, a stored distinct id of u1 and a new trackingId of u2 trigger
                        // re-identification, while the same id on an opted-in instance skips it.
                        if (mixpanel.hasOptedOutTracking() ||
                            mixpanel.distinctId != trackingId
                        ) {
                            optInTracking(mixpanel, trackingId, trackingModel)
                        }
                    } else if (!mixpanel.hasOptedOutTracking()) {
                        optOutOfTracking(mixpanel)
                    }
                }
            } else {
                // When tracking is disabled entirely, it opts out only if storage says tracking
                // was last enabled.
                ensureOptedOut()
            }
        }
    }

    override fun clearAll() {
        trackingModel?.let { trackingModel ->
            val enabled = trackingModel.isTrackingEnabled
            // The stored flag lets a reset still happen when tracking was on earlier but is
            // disabled now.
            if (enabled || sharedStorageUtils.isMixpanelTrackingEnabled()) {
                val mixpanel = getMixpanelInstance()
                synchronized(mixpanel) {
                    mixpanel.reset()
                }
            }

            // This runs after the reset, so the cleared instance ends up opted out.
            if (!enabled) {
                ensureOptedOut()
            }
        }
    }

    override fun logEvent(event: Event, developmentOnly: Boolean) {
        trackingModel?.let { trackingModel ->
            if (trackingModel.isTrackingEnabled) {
                val mixpanel = getMixpanelInstance()
                synchronized(mixpanel) {
                    if (!mixpanel.hasOptedOutTracking()) {
                        // Test events are tracked under a fixed name. SimpleEvent sends its name
                        // with its properties as JSON, or null when it has none. Other event types
                        // send nothing.
                        if (event is Event.Test) {
                            mixpanel.track("test")
                        } else if (event is Event.SimpleEvent) {
                            mixpanel.track(
                                event.name,
                                event.properties?.let { properties -> toJSONObject(properties) })
                        }
                    }
                }
            }
        }
    }

    override fun sendEvents() {
        trackingModel?.let { trackingModel ->
            if (trackingModel.isTrackingEnabled) {
                val mixpanel = getMixpanelInstance()
                synchronized(mixpanel) {
                    if (!mixpanel.hasOptedOutTracking()) {
                        mixpanel.flush()
                    }
                }
            }
        }
    }

    /**
     * Each caller takes its lock on the returned instance, so the opt-out check and the call after
     * it run together only for callers given the same object.
     */
    private fun getMixpanelInstance() =
        MixpanelAPI.getInstance(context, mixpanelContext.token, false)

    private fun optOutOfTracking(instance: MixpanelAPI) {
        instance.optOutTracking()
        sharedStorageUtils.storeMixpanelTrackingEnabled(false)
    }

    private fun optInTracking(
        instance: MixpanelAPI,
        trackingId: String?,
        trackingModel: TrackingModel.MixPanel,
    ) {
        // The instance is opted in, identified and given its super properties before the flag is
        // stored as true.
        instance.optInTracking(trackingId)
        instance.identify(trackingId)
        instance.registerSuperProperties(getSuperProperties(trackingModel.properties))
        sharedStorageUtils.storeMixpanelTrackingEnabled(true)
    }

    private fun ensureOptedOut() {
        if (sharedStorageUtils.isMixpanelTrackingEnabled()) {
            val mixpanel = getMixpanelInstance()
            if (!mixpanel.hasOptedOutTracking()) {
                optOutOfTracking(mixpanel)
            }
        }
    }

    /**
     * Extra properties go in first and the fixed keys after, so JSONObject.put lets a fixed key
     * overwrite an extra property with the same name.
     */
    private fun getSuperProperties(extraSuperProperties: Map<String, String>?): JSONObject {
        val jsonObject = JSONObject()

        extraSuperProperties?.entries?.forEach {
            jsonObject.put(it.key, it.value)
        }

        with(jsonObject) {
            put(SuperProperties.WHITE_LABEL_APP_NAME.property, "backstage_b2b")
            put(SuperProperties.APP_VERSION.property, "9.0.10-1 (631)")
            put(SuperProperties.PLATFORM.property, "Android")
            put(SuperProperties.API_VERSION.property, "2024.2.4")
            put(SuperProperties.ENVIRONMENT.property, environment.name)
        }

        return jsonObject
    }
}
