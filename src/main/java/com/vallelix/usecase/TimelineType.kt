package com.vallelix.usecase

/**
 * Represents different types of timelines in the application.
 *
 * @property NETWORK refers to the network timeline
 * @property USER refers to a user-specific timeline
 * @property GROUP refers to a group timeline
 */
enum class TimelineType {
    /**
     * Existing KDoc covers these constants; no order-dependent logic here relies on them.
     */
    NETWORK,
    USER,
    GROUP
}
