/*
 * Models the rows a task list can show: a task item, whose flags and texts arrive ready to
 * display, or a feedback entry that only holds a link.
 */
package com.vallelix.feature.tasks.data

import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.models.Translatable
import com.vallelix.ui.models.Translation
import java.net.URL
import java.util.Date

/**
 * Sealed, so a when over a TaskUiModel can cover both subclasses without an else branch.
 */
sealed class TaskUiModel {
    data class TaskItemUiModel(
        override val eid: String,
        override val permissions: String,
        val title: String,
        val isCompleted: Boolean,
        val isAllowedToChangeStatus: Boolean,
        val hasAttachments: Boolean,
        val showSharedIcon: Boolean,
        val dueDate: Date?,
        val dueDateText: String?,
        val taskType: TaskType,
        val showMoreIcon: Boolean,
        val canEditTask: Boolean,
        val canDeleteTask: Boolean,
        val canDuplicateTask: Boolean,
        val authorName: String,
        val isCreatedByActiveUser: Boolean,
        val recipientGroupName: String?,
        val isMultipleRecipientsForGroupTask: Boolean,
        override val assignedToLabel: String?,
        override val firstAvatarUrl: String?,
        override val secondAvatarUrl: String?,
        override val assigneeCountText: String?,
        override val translation: Translation?
    ) : TaskUiModel(), Translatable, HasTaskRecipients {
        /**
         * Fixed rather than passed in, so every task item reports MessageModel.Type.TASK whatever
         * its other fields hold.
         */
        override val type = MessageModel.Type.TASK
    }

    /**
     * Carries no eid or permissions, unlike a task item.
     */
    data class TaskFeedbackUiModel(
        val url: URL
    ) : TaskUiModel()
}
