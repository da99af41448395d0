/*
 * Adds task data to a message: completion state and who completed it, completed and assignee
 * counts, a task kind and an optional due date.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

interface HasTaskModel : MessageModel {
    enum class Type {
        INDIVIDUAL, SHARED, SPLIT, UNKNOWN
    }

    val isCompleted: Boolean
    val completedAt: Date?
    val completedBy: UserModel?
    val numCompleted: Int
    val numAssignees: Int
    val taskType: Type
    val dueDate: Date?
}
