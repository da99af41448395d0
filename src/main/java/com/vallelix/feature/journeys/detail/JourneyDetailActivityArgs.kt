/*
 * Moves the single journeyEid argument between a Bundle or SavedStateHandle and a typed object,
 * always under the key "journeyEid". The to-methods write that key, and the from-methods read it
 * back. The from-methods throw IllegalArgumentException when the key is missing or holds null, so
 * a built instance always has a non-null eid.
 */
package com.vallelix.feature.journeys.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JourneyDetailActivityArgs(
  val journeyEid: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("journeyEid", this.journeyEid)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("journeyEid", this.journeyEid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): JourneyDetailActivityArgs {
      // Sets the bundle's class loader to this class's own before any value is read from it.
      bundle.classLoader = JourneyDetailActivityArgs::class.java.classLoader
      val __journeyEid : String?
      if (bundle.containsKey("journeyEid")) {
        __journeyEid = bundle.getString("journeyEid")
        if (__journeyEid == null) {
          throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
      }
      return JourneyDetailActivityArgs(__journeyEid)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JourneyDetailActivityArgs {
      val __journeyEid : String?
      if (savedStateHandle.contains("journeyEid")) {
        // contains is true even for a stored null, so a null value gets its own error, separate
        // from a missing key.
        __journeyEid = savedStateHandle["journeyEid"]
        if (__journeyEid == null) {
          throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
      }
      return JourneyDetailActivityArgs(__journeyEid)
    }
  }
}
