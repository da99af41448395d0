package com.vallelix.feature.tasks.data

/**
 * Whom the user may assign a new task to: groups, individuals, both or neither.
 */
data class TaskPermissions(
    val canAssignGroupTasks: Boolean,
    val canAssignIndividualTasks: Boolean
)
