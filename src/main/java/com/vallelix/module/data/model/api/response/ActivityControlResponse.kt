package com.vallelix.module.data.model.api.response

/**
 * How long the user has used the app today against the network's daily limit, in seconds.
 */
data class ActivityControlResponse(
    val _embedded: Embedded?
) {
    data class Embedded(val networkProfile: NetworkProfile?)

    data class NetworkProfile(val activityControl: ActivityControl?)

    /**
     * An exempt user has no limit.
     */
    data class ActivityControl(
        val durationSeconds: Long?,
        val limitSeconds: Long?,
        val exempt: Boolean
    )
}
