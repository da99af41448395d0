/*
 * Builds the NavDirections that open the compose-task screen, passing a TaskOperation in the
 * action's Bundle under the key "taskOperation".
 */
package nl.vallelix.vallelix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import java.io.Serializable
import nl.vallelix.talpabackstage.R

/**
 * The private constructor blocks instances, so callers reach the directions only through the
 * companion factory.
 */
class TasksGraphDirections private constructor() {
    private data class ActionToComposeTaskScreen(
        private val taskOperation: TaskOperation,
    ) : NavDirections {
        override val actionId = R.id.action_to_composeTaskScreen

        override val arguments
            get() = Bundle().apply {
                // The check runs on the declared TaskOperation class, not on the runtime value,
                // and Parcelable wins when both interfaces match.
                if (Parcelable::class.java.isAssignableFrom(TaskOperation::class.java)) {
                    putParcelable("taskOperation", taskOperation as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TaskOperation::class.java)) {
                    putSerializable("taskOperation", taskOperation as Serializable)
                } else {
                    // This throws when arguments is read during navigation, not when the action is
                    // created.
                    throw UnsupportedOperationException(
                        "${TaskOperation::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            }
    }

    companion object {
        fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
            ActionToComposeTaskScreen(taskOperation)
    }
}
