package com.vallelix.feature.tasks.data

/**
 * Shared view-model fields for task assignee display.
 */
interface HasTaskRecipients {
    /**
     * Nullable so an implementer can leave any assignee field empty when it has nothing to show.
     */
    val assignedToLabel: String?
    val firstAvatarUrl: String?
    val secondAvatarUrl: String?
    val assigneeCountText: String?
}
