/*
 * Display data for one assignee row; type tells a user from a group.
 */
package com.vallelix.feature.tasks.assignees

data class TaskAssigneeUiModel(
    val eid: String,
    val name: String,
    val avatarUrl: String?,
    val description: CharSequence,
    val type: Type
) {
    enum class Type {
        USER, GROUP
    }
}
