package com.vallelix.ui.activities

/**
 * Implemented by the container that applies a hosted screen's configuration.
 */
interface ActivityConfigurationReceiver {
    fun update(config: ActivityConfiguration)
}
