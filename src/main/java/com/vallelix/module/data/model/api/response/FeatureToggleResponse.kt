package com.vallelix.module.data.model.api.response

/**
 * The feature toggles of one network.
 */
data class FeatureToggleResponse(
    val featureToggles: FeaturesResponse?
)
