/*
 * Offers the detail screen's one outgoing navigation, to the compose-task screen, by passing the
 * TaskOperation straight to TasksGraphDirections.
 */
package com.vallelix.feature.tasks.detail

import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections

public class TaskDetailFragmentDirections private constructor() {
  public companion object {
    public fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
        TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
  }
}
