/*
 * Holds the three navigation arguments of the sort screen and converts them to and from a Bundle
 * and a SavedStateHandle. Both directions use the same three string keys. The two ordinals travel
 * as plain ints and collectionType as a string; the fragment turns them back into enums. Both
 * factory methods throw IllegalArgumentException when a key is absent, and also when a value they
 * can check is null.
 */
package com.vallelix.feature.tasks.filterselector

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Nothing here checks the ordinal ranges; a bad value only fails later, when the fragment indexes
 * the enum entries.
 */
data class TaskSortFragmentArgs(
  val sortByEnumOrdinal: Int,
  val sortDirectionEnumOrdinal: Int,
  val collectionType: String
) : NavArgs {
  /**
   * These keys must match the ones read in fromBundle; renaming one side alone breaks the round
   * trip.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("sortByEnumOrdinal", this.sortByEnumOrdinal)
    result.putInt("sortDirectionEnumOrdinal", this.sortDirectionEnumOrdinal)
    result.putString("collectionType", this.collectionType)
    return result
  }

  /**
   * Writes the same keys as toBundle, so fromSavedStateHandle can read back either form.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sortByEnumOrdinal", this.sortByEnumOrdinal)
    result.set("sortDirectionEnumOrdinal", this.sortDirectionEnumOrdinal)
    result.set("collectionType", this.collectionType)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TaskSortFragmentArgs {
      // Sets the class loader before any value is read, as Bundle needs for unparcelling classes;
      // the values read here are two ints and a string.
      bundle.setClassLoader(TaskSortFragmentArgs::class.java.classLoader)
      val __sortByEnumOrdinal : Int
      // The containsKey check matters because getInt returns 0 for a missing key, which would
      // quietly select the first enum constant.
      if (bundle.containsKey("sortByEnumOrdinal")) {
        __sortByEnumOrdinal = bundle.getInt("sortByEnumOrdinal")
      } else {
        throw IllegalArgumentException("Required argument \"sortByEnumOrdinal\" is missing and does not have an android:defaultValue")
      }
      val __sortDirectionEnumOrdinal : Int
      if (bundle.containsKey("sortDirectionEnumOrdinal")) {
        __sortDirectionEnumOrdinal = bundle.getInt("sortDirectionEnumOrdinal")
      } else {
        throw IllegalArgumentException("Required argument \"sortDirectionEnumOrdinal\" is missing and does not have an android:defaultValue")
      }
      val __collectionType : String?
      if (bundle.containsKey("collectionType")) {
        // A key can be present yet mapped to null, so null is rejected separately from absence.
        __collectionType = bundle.getString("collectionType")
        if (__collectionType == null) {
          throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
      }
      return TaskSortFragmentArgs(__sortByEnumOrdinal, __sortDirectionEnumOrdinal, __collectionType)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaskSortFragmentArgs {
      val __sortByEnumOrdinal : Int?
      if (savedStateHandle.contains("sortByEnumOrdinal")) {
        // The value is read as a nullable Int, so a stored null is caught here instead of being
        // unboxed.
        __sortByEnumOrdinal = savedStateHandle["sortByEnumOrdinal"]
        if (__sortByEnumOrdinal == null) {
          throw IllegalArgumentException("Argument \"sortByEnumOrdinal\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sortByEnumOrdinal\" is missing and does not have an android:defaultValue")
      }
      val __sortDirectionEnumOrdinal : Int?
      if (savedStateHandle.contains("sortDirectionEnumOrdinal")) {
        __sortDirectionEnumOrdinal = savedStateHandle["sortDirectionEnumOrdinal"]
        if (__sortDirectionEnumOrdinal == null) {
          throw IllegalArgumentException("Argument \"sortDirectionEnumOrdinal\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"sortDirectionEnumOrdinal\" is missing and does not have an android:defaultValue")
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
      // All three locals are smart-cast to non-null here, because each null path above has already
      // thrown.
      return TaskSortFragmentArgs(__sortByEnumOrdinal, __sortDirectionEnumOrdinal, __collectionType)
    }
  }
}
