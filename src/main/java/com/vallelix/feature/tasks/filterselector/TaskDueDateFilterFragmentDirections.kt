/*
 * Forwards a task operation to TasksGraphDirections to build the action toward the compose-task
 * screen; the private constructor leaves only the companion usable.
 */
package com.vallelix.feature.tasks.filterselector

import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections

class TaskDueDateFilterFragmentDirections private constructor() {
    companion object {
        fun actionToComposeTaskScreen(taskOperation: TaskOperation):
                NavDirections = TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
    }
}
