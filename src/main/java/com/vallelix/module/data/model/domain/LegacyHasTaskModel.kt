/*
 * Builds a task-bearing message model from a legacy response by mapping its task type and copying
 * completion state, counts and due date. Base message fields come from a LegacyMessageModel
 * delegate.
 */
package com.vallelix.module.data.model.domain

import com.vallelix.module.data.model.api.response.MessageResponse
import java.util.Date

class LegacyHasTaskModel(message: MessageResponse) : HasTaskModel, MessageModel by LegacyMessageModel(message) {

    /**
     * Any task type other than the three known values falls back to UNKNOWN.
     */
    override val taskType = when (message.taskType) {
        MessageResponse.TaskType.INDIVIDUAL -> HasTaskModel.Type.INDIVIDUAL
        MessageResponse.TaskType.SHARED -> HasTaskModel.Type.SHARED
        MessageResponse.TaskType.SPLIT -> HasTaskModel.Type.SPLIT
        else -> HasTaskModel.Type.UNKNOWN
    }
    override val isCompleted: Boolean = message.isCompleted
    override val completedAt = message.completedAt
    /**
     * Null when the response has no embedded completer.
     */
    override val completedBy = message.embedded?.completedBy?.let { it.toModel() }
    override val numAssignees: Int = message.numAssignees
    override val numCompleted: Int = message.numCompleted
    override val dueDate: Date? = message.dueDate
}
