/*
 * Closed set of two tracking setups: Firebase carries user and network identifiers, MixPanel
 * carries flags, an optional id and optional properties.
 */
package com.vallelix.usecase.kvi

sealed class TrackingModel {

    data class Firebase(
        val userEid: String,
        val networkEid: String,
        val networkName: String,
        val developmentOnly: Boolean,
    ) : TrackingModel()

    data class MixPanel(
        val shouldTrack: Boolean,
        val isTrackingEnabled: Boolean,
        val trackingId: String?,
        val properties: Map<String, String>?,
    ) : TrackingModel()
}
