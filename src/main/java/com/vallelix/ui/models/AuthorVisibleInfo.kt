package com.vallelix.ui.models

/**
 * Counts only the author of a news item sees, ready to show; null when there is nothing to show.
 */
data class AuthorVisibleInfo(
    val acknowledgedBy: String?,
    val readBy: String?,
)
