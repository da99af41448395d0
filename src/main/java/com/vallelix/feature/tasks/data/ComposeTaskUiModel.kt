package com.vallelix.feature.tasks.data

import java.util.Date

/**
 * UI model for the task compose/edit form.
 * Pure view state — no mapping from domain models lives here.
 */
data class ComposeTaskUiModel(
    val title: String,
    val description: String,
    val tagsText: String,
    val showTaskTypes: Boolean,
    val isTagsEnabled: Boolean,
    val recipientEid: String?,
    val dueDate: Date?,
    val taskType: TaskType,
    override val assignedToLabel: String?,
    override val firstAvatarUrl: String?,
    override val secondAvatarUrl: String?,
    override val assigneeCountText: String?,
) : HasTaskRecipients
