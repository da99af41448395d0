/*
 * Exposes one navigation action from the sort screen, to the compose-task screen, by passing the
 * given TaskOperation to TasksGraphDirections.
 */
package com.vallelix.feature.tasks.filterselector

import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections

public class TaskSortFragmentDirections private constructor() {
  public companion object {
    public fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
        TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
  }
}
