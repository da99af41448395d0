/*
 * Holds the optional array of due-date filter indices and converts it to and from a Bundle and a
 * SavedStateHandle under the single key dueDateFilters. A missing key on either read path gives
 * null instead of throwing.
 */
package com.vallelix.feature.tasks.filterselector

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TaskDueDateFilterListFragmentArgs(
    val dueDateFilters: IntArray? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is always written, even for a null array, and fromBundle then reads it back as
        // null.
        result.putIntArray("dueDateFilters", this.dueDateFilters)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["dueDateFilters"] = this.dueDateFilters
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskDueDateFilterListFragmentArgs {
            // Set before reading so the bundle unparcels with this class's loader.
            bundle.classLoader = TaskDueDateFilterListFragmentArgs::class.java.classLoader
            val __dueDateFilters : IntArray?
            if (bundle.containsKey("dueDateFilters")) {
                __dueDateFilters = bundle.getIntArray("dueDateFilters")
            } else {
                __dueDateFilters = null
            }
            return TaskDueDateFilterListFragmentArgs(__dueDateFilters)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TaskDueDateFilterListFragmentArgs {
            val __dueDateFilters : IntArray?
            if (savedStateHandle.contains("dueDateFilters")) {
                __dueDateFilters = savedStateHandle["dueDateFilters"]
            } else {
                __dueDateFilters = null
            }
            return TaskDueDateFilterListFragmentArgs(__dueDateFilters)
        }
    }
}
