/*
 * Stores a task message as immutable values, built either from the full field list or from an
 * existing message. Both secondary constructors copy eid, type and permissions. They differ in
 * whether the completion fields come from defaults or from the given task.
 */
package com.vallelix.module.data.model.domain

import java.util.Date

/**
 * Completion fields come before taskType and dueDate here, unlike in both secondary constructors.
 */
data class HasTaskModelImpl(override val eid: String, override val type: MessageModel.Type, override val permissions: String,
                            override val isCompleted: Boolean, override val completedAt: Date?,
                            override val completedBy: UserModel?,
                            override val numCompleted: Int,
                            override val numAssignees: Int,
                            override val taskType: HasTaskModel.Type,
                            override val dueDate: Date?)
    : HasTaskModel, MessageModel {

    /**
     * The defaults mean not completed, no completion time or user, and zero counts. Passing a
     * HasTaskModel with only taskType and dueDate selects the more specific constructor below
     * instead, which keeps its completion state.
     */
    @Suppress("LongParameterList")
    constructor(model: MessageModel,
                taskType: HasTaskModel.Type,
                dueDate: Date?,
                isCompleted: Boolean = false,
                completedAt: Date? = null,
                completedBy: UserModel? = null,
                numCompleted: Int = 0,
                numAssignees: Int = 0) : this(model.eid, model.type,
            model.permissions, isCompleted, completedAt, completedBy, numCompleted, numAssignees, taskType,
            dueDate)

    /**
     * Keeps the completion state of the given task and changes its kind and due date.
     */
    constructor(model: HasTaskModel, taskType: HasTaskModel.Type, dueDate: Date?) : this(model.eid, model.type,
            model.permissions, model.isCompleted, model.completedAt, model.completedBy, model.numCompleted,
            model.numAssignees, taskType, dueDate)
}
