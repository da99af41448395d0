/*
 * Carries the arguments of a due-date filter screen and converts them to and from a Bundle and a
 * SavedStateHandle. The two to- methods write the same three keys, and the two from- companion
 * functions read them back, so each pair round-trips to an equal set of fields. dueDateFilter and
 * collectionType are required on both read paths and throw IllegalArgumentException when absent,
 * while dueDateCustomFilter falls back to null.
 */
package com.vallelix.feature.tasks.filterselector

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TaskDueDateFilterFragmentArgs(
    val dueDateFilter: Int,
    val collectionType: String,
    val dueDateCustomFilter: Array<String>? = null
) : NavArgs {
    /**
     * Writes every key even when dueDateCustomFilter is null, so that key is present with a null
     * value; fromBundle then takes its containsKey branch, which still yields null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("dueDateFilter", this.dueDateFilter)
        result.putStringArray("dueDateCustomFilter", this.dueDateCustomFilter)
        result.putString("collectionType", this.collectionType)
        return result
    }

    /**
     * Stores the Int boxed, which is why fromSavedStateHandle has to check it for null while
     * fromBundle does not.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["dueDateFilter"] = this.dueDateFilter
        result["dueDateCustomFilter"] = this.dueDateCustomFilter
        result["collectionType"] = this.collectionType
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskDueDateFilterFragmentArgs {
            // Set before any read so the bundle unparcels its contents with this class's loader.
            bundle.classLoader = TaskDueDateFilterFragmentArgs::class.java.classLoader
            val __dueDateFilter : Int
            if (bundle.containsKey("dueDateFilter")) {
                __dueDateFilter = bundle.getInt("dueDateFilter")
            } else {
                // getInt would return 0 for a missing key, so presence is checked first to keep an
                // absent filter from being read as 0.
                throw IllegalArgumentException("Required argument \"dueDateFilter\" is missing and does not have an android:defaultValue")
            }
            val __dueDateCustomFilter : Array<String>?
            if (bundle.containsKey("dueDateCustomFilter")) {
                __dueDateCustomFilter = bundle.getStringArray("dueDateCustomFilter")
            } else {
                __dueDateCustomFilter = null
            }
            val __collectionType : String?
            if (bundle.containsKey("collectionType")) {
                __collectionType = bundle.getString("collectionType")
                // A key that is present but holds null is rejected just as a missing key is.
                if (__collectionType == null) {
                    throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
            }
            // The constructor takes filter, collection type, then custom filter, which differs
            // from the order in which the keys are read.
            return TaskDueDateFilterFragmentArgs(__dueDateFilter, __collectionType, __dueDateCustomFilter)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TaskDueDateFilterFragmentArgs {
            val __dueDateFilter : Int?
            if (savedStateHandle.contains("dueDateFilter")) {
                __dueDateFilter = savedStateHandle["dueDateFilter"]
                if (__dueDateFilter == null) {
                    throw IllegalArgumentException("Argument \"dueDateFilter\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dueDateFilter\" is missing and does not have an android:defaultValue")
            }
            val __dueDateCustomFilter : Array<String>?
            if (savedStateHandle.contains("dueDateCustomFilter")) {
                __dueDateCustomFilter = savedStateHandle["dueDateCustomFilter"]
            } else {
                __dueDateCustomFilter = null
            }
            val __collectionType : String?
            if (savedStateHandle.contains("collectionType")) {
                __collectionType = savedStateHandle["collectionType"]
                if (__collectionType == null) {
                    throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
            }
            return TaskDueDateFilterFragmentArgs(__dueDateFilter, __collectionType, __dueDateCustomFilter)
        }
    }
}
