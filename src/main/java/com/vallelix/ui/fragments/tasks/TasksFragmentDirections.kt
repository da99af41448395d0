/*
 * Builds the NavDirections used to leave the tasks screen: each private data class pairs a
 * navigation action id with a Bundle holding its argument, and only the companion factories create
 * them.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.vallelix.talpabackstage.R

class TasksFragmentDirections private constructor() {
  private data class ActionToTaskDetailScreen(
    public val taskEid: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_taskDetailScreen

    public override val arguments: Bundle
      get() {
        // The bundle is rebuilt on each read of arguments.
        val result = Bundle()
        result.putString("taskEid", this.taskEid)
        return result
      }
  }

  private data class ActionToCreateTaskScreen(
    public val taskType: TaskType
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_createTaskScreen

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the TaskType class, so every instance takes the same branch; Parcelable
        // wins if both apply, an enum falls to the Serializable branch, and anything else throws
        // when arguments is read.
        if (Parcelable::class.java.isAssignableFrom(TaskType::class.java)) {
          result.putParcelable("taskType", this.taskType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TaskType::class.java)) {
          result.putSerializable("taskType", this.taskType as Serializable)
        } else {
          throw UnsupportedOperationException(TaskType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToTaskDetailScreen(taskEid: String): NavDirections = ActionToTaskDetailScreen(taskEid)

    public fun actionToCreateTaskScreen(taskType: TaskType): NavDirections = ActionToCreateTaskScreen(taskType)
  }
}
