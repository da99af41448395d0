/*
 * Creates the navigation requests that the tasks screen hands to the navigation component. Each
 * private data class pairs a fixed action id from R with the arguments for that action. The
 * arguments are put into a Bundle under keys that match the property names. Callers can only get
 * these objects through the companion functions, which return them as plain NavDirections. The
 * compose-task action is not built here; it is passed on to TasksGraphDirections.
 */
package com.vallelix.feature.tasks.home

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vallelix.feature.tasks.data.TaskOperation
import nl.vallelix.vallelix.TasksGraphDirections
import nl.vallelix.talpabackstage.R

/**
 * The constructor is private, so this class is never instantiated and only its companion functions
 * are used.
 */
class TasksFragmentDirections private constructor() {
    /**
     * isFromMyTasks defaults to false, so callers that leave it out still put an explicit false
     * into the bundle.
     */
    private data class ActionToTaskDetailScreen(val taskEid: String, val isFromMyTasks: Boolean = false) : NavDirections {
        override val actionId = R.id.action_to_taskDetailScreen
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing one returned
                // bundle does not affect later reads.
                val result = Bundle()
                 result.putString("taskEid", this.taskEid)
                 result.putBoolean("isFromMyTasks", this.isFromMyTasks)
                return result
            }
    }

    private data class ActionTasksScreenToTaskSortAndFilterScreen(val collectionType: String) : NavDirections {
        override val actionId = R.id.action_tasksScreen_to_taskSortAndFilterScreen
        override val arguments: Bundle
            get() {
                val result = Bundle()
                 result.putString("collectionType", this.collectionType)
                return result
            }
    }

    /**
     * The two Int values are stored exactly as given, with no range check, so any Int reaches the
     * destination unchanged.
     */
    private data class ActionToTaskSortScreen(
        val sortByEnumOrdinal: Int,
        val sortDirectionEnumOrdinal: Int,
        val collectionType: String
    ) : NavDirections {
        override val actionId = R.id.action_to_taskSortScreen
        override val arguments: Bundle
            get() {
                val result = Bundle()
                 result.putInt("sortByEnumOrdinal", this.sortByEnumOrdinal)
                 result.putInt("sortDirectionEnumOrdinal", this.sortDirectionEnumOrdinal)
                 result.putString("collectionType", this.collectionType)
                return result
            }
    }

    /**
     * dueDateCustomFilter defaults to null, and putStringArray still writes the key with a null
     * value, so the destination always finds the key.
     */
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
                 result.putStringArray("dueDateCustomFilter", this.dueDateCustomFilter)
                 result.putString("collectionType", this.collectionType)
                return result
            }
    }

    /**
     * statusFilterEnumOrdinal is put into the bundle as a raw Int, with no checking or conversion.
     */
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

    /**
     * Each function returns the NavDirections interface, so callers never see the private class
     * types.
     */
    companion object {
        fun actionToTaskDetailScreen(taskEid: String, isFromMyTasks: Boolean = false): NavDirections =
                ActionToTaskDetailScreen(taskEid, isFromMyTasks)

        fun actionTasksScreenToTaskSortAndFilterScreen(collectionType: String): NavDirections =
                ActionTasksScreenToTaskSortAndFilterScreen(collectionType)

        fun actionToTaskSortScreen(
            sortByEnumOrdinal: Int,
            sortDirectionEnumOrdinal: Int,
            collectionType: String
        ): NavDirections =
                ActionToTaskSortScreen(sortByEnumOrdinal, sortDirectionEnumOrdinal, collectionType)

        fun actionToTaskDueDateFilterScreenNew(
            dueDateFilter: Int,
            collectionType: String,
            dueDateCustomFilter: Array<String>? = null
        ): NavDirections =
                ActionToTaskDueDateFilterScreenNew(dueDateFilter, collectionType, dueDateCustomFilter)

        fun actionToTaskStatusFilterScreen(statusFilterEnumOrdinal: Int, collectionType: String): NavDirections =
                ActionToTaskStatusFilterScreen(statusFilterEnumOrdinal, collectionType)

        /**
         * Passes the call on to TasksGraphDirections, so the action id and the way taskOperation
         * is stored are both defined there and not in this class.
         */
        fun actionToComposeTaskScreen(taskOperation: TaskOperation): NavDirections =
                TasksGraphDirections.actionToComposeTaskScreen(taskOperation)
    }
}
