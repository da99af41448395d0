package com.vallelix.ui.models

/**
 * The footer counters of a timeline tile, as text ready to show; null hides a counter.
 */
data class TimelineInteractions(
    val comments: String?,
    val extraInfo: String?,
    val reactions: Reactions,
)
