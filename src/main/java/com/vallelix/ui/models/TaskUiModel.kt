/*
 * Models list entries as either a task row or a feedback URL.
 */
package com.vallelix.ui.models

import java.net.URL

/**
 * Because the class is sealed, a when over TaskUiModel can cover both subclasses without an else
 * branch.
 */
sealed class TaskUiModel {
    data class TaskItemUiModel(
        val eid: String,
        val title: String,
        val isCompleted: Boolean,
        val assignmentLabel: String?,
        val completedByLabel: String?,
        val isAllowedToChangeStatus: Boolean,
        val hasAttachments: Boolean
    ) : TaskUiModel()

    data class TaskFeedbackUiModel(
        val url: URL
    ) : TaskUiModel()
}
