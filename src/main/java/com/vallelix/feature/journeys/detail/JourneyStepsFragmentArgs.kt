/*
 * Carries the single required journeyEid argument for the journey steps screen and converts it to
 * and from a Bundle or a SavedStateHandle under the same "journeyEid" key. toBundle and
 * toSavedStateHandle write that key, and the companion's fromBundle and fromSavedStateHandle read
 * it back. Both readers throw IllegalArgumentException when the key is absent or holds null, so
 * any instance they return has a non-null id.
 */
package com.vallelix.feature.journeys.detail

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JourneyStepsFragmentArgs(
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
        fun fromBundle(bundle: Bundle): JourneyStepsFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from the bundle.
            bundle.classLoader = JourneyStepsFragmentArgs::class.java.classLoader
            val __journeyEid : String?
            if (bundle.containsKey("journeyEid")) {
                __journeyEid = bundle.getString("journeyEid")
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__journeyEid == null) {
                    throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
            }
            return JourneyStepsFragmentArgs(__journeyEid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JourneyStepsFragmentArgs {
            // Follows the same checks as fromBundle, but reads from the handle without touching
            // any class loader.
            val __journeyEid : String?
            if (savedStateHandle.contains("journeyEid")) {
                __journeyEid = savedStateHandle["journeyEid"]
                if (__journeyEid == null) {
                    throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
            }
            return JourneyStepsFragmentArgs(__journeyEid)
        }
    }
}
