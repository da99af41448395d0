/*
 * Holds this screen's two navigation arguments, a StatusFilter ordinal and a collection type name,
 * and converts them to and from a Bundle or a SavedStateHandle. Both directions use the same
 * string keys. The from-methods reject a missing key or a null value with an
 * IllegalArgumentException rather than falling back to a default. navArgs() in the fragment builds
 * an instance from the fragment's argument Bundle through fromBundle.
 */
package com.vallelix.feature.tasks.filterselector

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The key strings here must stay identical across all four conversion methods, or a round trip
 * loses the value.
 */
data class TaskStatusFilterListFragmentArgs(
  val statusFilterEnumOrdinal: Int,
  val collectionType: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("statusFilterEnumOrdinal", this.statusFilterEnumOrdinal)
    result.putString("collectionType", this.collectionType)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("statusFilterEnumOrdinal", this.statusFilterEnumOrdinal)
    result.set("collectionType", this.collectionType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TaskStatusFilterListFragmentArgs {
      // Sets the class loader before any value is read from the Bundle.
      bundle.classLoader = TaskStatusFilterListFragmentArgs::class.java.classLoader
      val __statusFilterEnumOrdinal : Int
      if (bundle.containsKey("statusFilterEnumOrdinal")) {
        // getInt would return 0 for an absent key, which looks like a valid ordinal, so presence
        // is checked first.
        __statusFilterEnumOrdinal = bundle.getInt("statusFilterEnumOrdinal")
      } else {
        throw IllegalArgumentException("Required argument \"statusFilterEnumOrdinal\" is missing and does not have an android:defaultValue")
      }
      val __collectionType : String?
      if (bundle.containsKey("collectionType")) {
        // A key that is present but holds null is rejected separately from a missing key.
        __collectionType = bundle.getString("collectionType")
        if (__collectionType == null) {
          throw IllegalArgumentException("Argument \"collectionType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"collectionType\" is missing and does not have an android:defaultValue")
      }
      return TaskStatusFilterListFragmentArgs(__statusFilterEnumOrdinal, __collectionType)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TaskStatusFilterListFragmentArgs {
      val __statusFilterEnumOrdinal : Int?
      if (savedStateHandle.contains("statusFilterEnumOrdinal")) {
        // SavedStateHandle holds boxed values, so the ordinal is read as Int? and null is checked
        // before it is unboxed.
        __statusFilterEnumOrdinal = savedStateHandle["statusFilterEnumOrdinal"]
        if (__statusFilterEnumOrdinal == null) {
          throw IllegalArgumentException("Argument \"statusFilterEnumOrdinal\" of type integer does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"statusFilterEnumOrdinal\" is missing and does not have an android:defaultValue")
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
      return TaskStatusFilterListFragmentArgs(__statusFilterEnumOrdinal, __collectionType)
    }
  }
}
