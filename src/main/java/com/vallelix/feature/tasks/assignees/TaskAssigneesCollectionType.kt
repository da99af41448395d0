/*
 * Splits a task's assignees into completed and not-completed lists.
 */
package com.vallelix.feature.tasks.assignees

enum class TaskAssigneesCollectionType {
    COMPLETED, NOT_COMPLETED
}
