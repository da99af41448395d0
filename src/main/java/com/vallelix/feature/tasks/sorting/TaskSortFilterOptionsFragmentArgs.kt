/*
 * Carries the single required navigation argument, collectionType, and moves it to and from a
 * Bundle or a SavedStateHandle under the same key. Because the key matches, each to method pairs
 * with its from factory for a round trip. Both factories throw IllegalArgumentException when the
 * key is absent or its value is null.
 */
package com.vallelix.feature.tasks.sorting

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TaskSortFilterOptionsFragmentArgs(
    val collectionType: String
) : NavArgs {
    /**
     * Writes the value under the key that fromBundle reads back.
     */
    fun toBundle(): Bundle =
        Bundle().also {
            it.putString("collectionType", this.collectionType)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().also {
            it["collectionType"] = this.collectionType
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskSortFilterOptionsFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = TaskSortFilterOptionsFragmentArgs::class.java.classLoader
            val collectionType =
                if (bundle.containsKey("collectionType")) {
                    // A key that is present but holds null is rejected, as is a missing key.
                    bundle.getString("collectionType") ?: throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
                }
            return TaskSortFilterOptionsFragmentArgs(collectionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaskSortFilterOptionsFragmentArgs {
            val collectionType =
                if (savedStateHandle.contains("collectionType")) {
                    // Same checks as fromBundle, applied to the saved-state handle.
                    savedStateHandle.get<String>("collectionType") ?: throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value")
                } else {
                    throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
                }
            return TaskSortFilterOptionsFragmentArgs(collectionType)
        }
    }
}
