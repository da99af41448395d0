package com.vallelix.util

import nl.vallelix.vallelix.BuildConfig

/**
 * Reads build values through an instance, so callers can be given other values in tests.
 */
class BuildConfigWrapper {

    /**
     * The application id of a white-label build, or empty for the app built under its own
     * namespace (the package of BuildConfig).
     */
    val whiteLabelAppId: String
        get() = if (BuildConfig.APPLICATION_ID == BuildConfig::class.java.`package`?.name) "" else BuildConfig.APPLICATION_ID
}
