/*
 * Exposes the compose-task navigation action from this package by delegating to the graph-level
 * TasksGraphDirections and passing the operation through unchanged.
 */
package com.vallelix.feature.tasks.compose

import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections

class ComposeTaskFragmentDirections private constructor() {
    companion object {
        fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
            TasksGraphDirections.actionToComposeTaskScreen(taskOperation = taskOperation)
    }
}
