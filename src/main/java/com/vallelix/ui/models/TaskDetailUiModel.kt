/*
 * Holds one task's detail values as immutable data, with dates, names and labels kept as nullable
 * strings, so any formatting happens before construction.
 */
package com.vallelix.ui.models

/**
 * As a data class, two instances with equal fields compare equal, including their attachments
 * lists.
 */
data class TaskDetailUiModel(
    val eid: String,
    val title: String,
    val isCompleted: Boolean,
    val authorName: String?,
    val dateCreated: String?,
    val assignedToUserEid: String?,
    val assignedToGroupEid: String?,
    val assignedToLabel: String?,
    val assignedToAvatarUrl: String?,
    val completedByEid: String?,
    val completedByLabel: String?,
    val completedByAvatarUrl: String?,
    val completedByMultipleLabel: String?,
    val isAllowedToChangeStatus: Boolean,
    val attachments: List<TaskFileAttachmentUiModel>,
    val isShowSplitTask: Boolean,
    val completedByCount: Int,
    val notCompletedByCount: Int,
    val dueDate: String?,
)
