/*
 * Holds the single required appEid argument for the router fragment. It converts the argument to
 * and from a Bundle or a SavedStateHandle under the same "appEid" key. Both readers reject a
 * missing key or a null value with IllegalArgumentException, so every instance they return holds a
 * non-null id. The writers always store the key, so each round trip gives back an equal object.
 */
package com.vallelix.feature.moremenu.navigation.apps

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ExternalAppRouterFragmentArgs(
    val appEid: String,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("appEid", this.appEid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["appEid"] = this.appEid
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExternalAppRouterFragmentArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.classLoader = ExternalAppRouterFragmentArgs::class.java.classLoader
            val __appEid: String?
            if (bundle.containsKey("appEid")) {
                __appEid = bundle.getString("appEid")
                // getString also returns null for an absent key, so the containsKey check above
                // separates a missing argument from an explicitly null one, each with its own
                // message.
                if (__appEid == null) {
                    throw IllegalArgumentException("Argument \"appEid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appEid\" is missing and does not have an android:defaultValue")
            }
            return ExternalAppRouterFragmentArgs(__appEid)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ExternalAppRouterFragmentArgs {
            val __appEid: String?
            if (savedStateHandle.contains("appEid")) {
                __appEid = savedStateHandle["appEid"]
                // Same split as the Bundle path: contains distinguishes an absent key from a
                // stored null.
                if (__appEid == null) {
                    throw IllegalArgumentException("Argument \"appEid\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appEid\" is missing and does not have an android:defaultValue")
            }
            return ExternalAppRouterFragmentArgs(__appEid)
        }
    }
}
