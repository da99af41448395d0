/*
 * Defines the navigation actions that lead away from the task sort and filter options screen. Each
 * private data class pairs a fixed action id with a Bundle that its `arguments` getter rebuilds
 * from the constructor values. The companion factories are the only way callers create these
 * classes, and each returns the plain `NavDirections` interface. The compose-task route is
 * delegated to `TasksGraphDirections`.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections
import nl.vallelix.talpabackstage.R

@Suppress("UtilityClassWithPublicConstructor")
class TaskSortFilterOptionsFragmentDirections private constructor() {
    /**
     * Data class equality compares the array by reference, so two instances holding equal filter
     * values are still unequal; a null array is written to the Bundle under its key as null.
     */
    private data class ActionToTaskDueDateFilterScreen(val dueDateFilters: IntArray? = null) : NavDirections {
        override val actionId = R.id.action_to_taskDueDateFilterScreen

        /**
         * A new Bundle is built on every read, so changing a returned Bundle does not affect later
         * reads; the key strings must match what the destination reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putIntArray("dueDateFilters", this.dueDateFilters)
                return result
            }
    }

    private data class ActionToTaskDueDateFilterScreenNew(
        val dueDateFilter: Int,
        val collectionType: String,
        val dueDateCustomFilter: Array<String>? = null
    ) : NavDirections {
        override val actionId = R.id.action_to_taskDueDateFilterScreenNew

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("dueDateFilter", this.dueDateFilter)
                // A null custom filter is still stored under its key, with a null value.
                result.putStringArray("dueDateCustomFilter", this.dueDateCustomFilter)
                result.putString("collectionType", this.collectionType)
                return result
            }
    }

    private data class ActionToTaskStatusFilterScreen(
        val statusFilterEnumOrdinal: Int,
        val collectionType: String
    ) : NavDirections {
        override val actionId = R.id.action_to_taskStatusFilterScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("statusFilterEnumOrdinal", this.statusFilterEnumOrdinal)
                result.putString("collectionType", this.collectionType)
                return result
            }
    }

    companion object {
        fun actionToTaskDueDateFilterScreen(dueDateFilters: IntArray? = null): NavDirections = ActionToTaskDueDateFilterScreen(dueDateFilters)

        fun actionToTaskDueDateFilterScreenNew(
            dueDateFilter: Int,
            collectionType: String,
            dueDateCustomFilter: Array<String>? = null
        ): NavDirections = ActionToTaskDueDateFilterScreenNew(dueDateFilter, collectionType, dueDateCustomFilter)

        fun actionToTaskStatusFilterScreen(statusFilterEnumOrdinal: Int, collectionType: String): NavDirections =
            ActionToTaskStatusFilterScreen(statusFilterEnumOrdinal, collectionType)

        /**
         * No local class for this route: the graph-level directions build it.
         */
        fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
            TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
    }
}
