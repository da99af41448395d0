/*
 * Carries the journey pager's two navigation arguments, a required journeyEid and a page position
 * that defaults to 0, and converts them to and from a Bundle or a SavedStateHandle under the same
 * two keys. Both readers treat a missing position as 0, while a missing or null journeyEid throws
 * IllegalArgumentException, so any caller building these arguments must supply the id.
 */
package com.vallelix.feature.journeys.page

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class JourneyPagerFragmentArgs(
    val journeyEid: String,
    val position: Int = 0,
) : NavArgs {
    fun toBundle(): Bundle =
        Bundle().apply {
            putInt("position", position)
            putString("journeyEid", journeyEid)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            set("position", position)
            set("journeyEid", journeyEid)
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JourneyPagerFragmentArgs {
            // Sets the class loader before any read so the bundle's contents can be unparcelled
            // with this module's classes.
            bundle.classLoader = JourneyPagerFragmentArgs::class.java.classLoader
            val __position =
                if (bundle.containsKey("position")) {
                    bundle.getInt("position")
                } else {
                    0
                }
            val __journeyEid : String?
            if (bundle.containsKey("journeyEid")) {
                __journeyEid = bundle.getString("journeyEid")
                // getString returns null both for a stored null and for a value of another type
                // under this key, so both cases are rejected here.
                if (__journeyEid == null) {
                    throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
            }
            return JourneyPagerFragmentArgs(__journeyEid, __position)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JourneyPagerFragmentArgs {
            val __position : Int?
            if (savedStateHandle.contains("position")) {
                __position = savedStateHandle["position"]
                // Unlike fromBundle, a position key that is present but holds null throws here
                // instead of falling back to 0.
                if (__position == null) {
                    throw IllegalArgumentException("Argument \"position\" of type integer does not support null values")
                }
            } else {
                __position = 0
            }
            val __journeyEid : String?
            if (savedStateHandle.contains("journeyEid")) {
                __journeyEid = savedStateHandle["journeyEid"]
                if (__journeyEid == null) {
                    throw IllegalArgumentException("Argument \"journeyEid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"journeyEid\" is missing and does not have an android:defaultValue")
            }
            return JourneyPagerFragmentArgs(__journeyEid, __position)
        }
    }
}
