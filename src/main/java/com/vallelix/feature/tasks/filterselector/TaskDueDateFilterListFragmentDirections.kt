/*
 * Builds the action toward the compose-task screen by passing the task operation to
 * TasksGraphDirections; only the companion is usable.
 */
package com.vallelix.feature.tasks.filterselector

import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections

class TaskDueDateFilterListFragmentDirections private constructor() {
    companion object {
        fun actionToComposeTaskScreen(taskOperation: TaskOperation):
                NavDirections = TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
    }
}
