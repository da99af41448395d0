/*
 * Exposes this screen's single navigation action to the compose-task screen by delegating to
 * TasksGraphDirections with the given TaskOperation.
 */
package com.vallelix.feature.tasks.filterselector

import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections

class TaskStatusFilterListFragmentDirections private constructor() {
  companion object {
    fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
        TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
  }
}
