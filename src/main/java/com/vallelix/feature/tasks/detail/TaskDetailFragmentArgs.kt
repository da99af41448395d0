/*
 * Carries the task detail screen's arguments, a required taskEid string and an isFromMyTasks flag
 * that defaults to false, and moves them into and out of a Bundle or a SavedStateHandle under the
 * keys "taskEid" and "isFromMyTasks". Both readers follow the same rules: a missing or null
 * taskEid throws IllegalArgumentException, and an absent flag becomes false. The writers and
 * readers must use the same key strings, or a later read fails.
 */
package com.vallelix.feature.tasks.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TaskDetailFragmentArgs(
    val taskEid: String,
    val isFromMyTasks: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("taskEid", this.taskEid)
        result.putBoolean("isFromMyTasks", this.isFromMyTasks)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["taskEid"] = this.taskEid
        result["isFromMyTasks"] = this.isFromMyTasks
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskDetailFragmentArgs {
            bundle.setClassLoader(TaskDetailFragmentArgs::class.java.classLoader)
            val __taskEid : String?
            if (bundle.containsKey("taskEid")) {
                __taskEid = bundle.getString("taskEid")
                // A key that is present but holds null counts as an error, so checking containsKey
                // alone is not enough.
                if (__taskEid == null) {
                    throw IllegalArgumentException("Argument \"taskEid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskEid\" is missing and does not have an android:defaultValue")
            }
            val __isFromMyTasks : Boolean
            if (bundle.containsKey("isFromMyTasks")) {
                // getBoolean never returns null, so this path needs no null check, unlike
                // fromSavedStateHandle; a key holding a non-boolean value reads as false.
                __isFromMyTasks = bundle.getBoolean("isFromMyTasks")
            } else {
                __isFromMyTasks = false
            }
            return TaskDetailFragmentArgs(__taskEid, __isFromMyTasks)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaskDetailFragmentArgs {
            val __taskEid : String?
            if (savedStateHandle.contains("taskEid")) {
                // The handle is untyped, so a null stored under the key reaches the check below.
                __taskEid = savedStateHandle["taskEid"]
                if (__taskEid == null) {
                    throw IllegalArgumentException("Argument \"taskEid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"taskEid\" is missing and does not have an android:defaultValue")
            }
            val __isFromMyTasks : Boolean?
            if (savedStateHandle.contains("isFromMyTasks")) {
                __isFromMyTasks = savedStateHandle["isFromMyTasks"]
                // A flag stored as null is rejected here, not defaulted: a missing key yields
                // false, but a key holding null throws.
                if (__isFromMyTasks == null) {
                    throw IllegalArgumentException("Argument \"isFromMyTasks\" of type boolean does not support null values")
                }
            } else {
                __isFromMyTasks = false
            }
            return TaskDetailFragmentArgs(__taskEid, __isFromMyTasks)
        }
    }
}
