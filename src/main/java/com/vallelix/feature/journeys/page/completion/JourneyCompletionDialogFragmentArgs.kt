/*
 * Holds the journey id passed to the completion dialog and converts it to and from a Bundle and a
 * SavedStateHandle under the key "journeyEid". Both factory methods reject a missing key and a key
 * stored with a null value, so every instance they build has a non-null id.
 */
package com.vallelix.feature.journeys.page.completion

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JourneyCompletionDialogFragmentArgs(
    public val journeyEid: String
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // The key must match the one read in fromBundle, or reading it back fails with the
        // missing-argument error.
        result.putString("journeyEid", this.journeyEid)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("journeyEid", this.journeyEid)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): JourneyCompletionDialogFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels with this
            // class's loader.
            bundle.setClassLoader(JourneyCompletionDialogFragmentArgs::class.java.classLoader)
            val __journeyEid : String?
            if (bundle.containsKey("journeyEid")) {
                __journeyEid = bundle.getString("journeyEid")
                if (__journeyEid == null) {
                    throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
            }
            return JourneyCompletionDialogFragmentArgs(__journeyEid)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                JourneyCompletionDialogFragmentArgs {
            val __journeyEid : String?
            if (savedStateHandle.contains("journeyEid")) {
                __journeyEid = savedStateHandle["journeyEid"]
                if (__journeyEid == null) {
                    throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
            }
            return JourneyCompletionDialogFragmentArgs(__journeyEid)
        }
    }
}
