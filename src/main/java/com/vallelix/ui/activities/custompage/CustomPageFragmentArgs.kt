/*
 * Carries a custom page fragment's navigation arguments, a required pageEid and an optional
 * journeyEid, and converts them to and from a Bundle or a SavedStateHandle under the same two
 * keys. The two from-methods rebuild an instance and throw IllegalArgumentException when pageEid
 * is missing or null, while journeyEid falls back to null.
 */
package com.vallelix.ui.activities.custompage

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CustomPageFragmentArgs(val pageEid: String, val journeyEid: String? = null) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("pageEid", this.pageEid)
        // journeyEid is written even when null, so the key is always present and reads back as
        // null.
        result.putString("journeyEid", this.journeyEid)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["pageEid"] = this.pageEid
        result["journeyEid"] = this.journeyEid
        return result
    }

    companion object {
        @JvmStatic
                fun fromBundle(bundle: Bundle): CustomPageFragmentArgs {
            // Sets the class loader before any value is read, so unparcelling uses this class's
            // loader.
            bundle.classLoader = CustomPageFragmentArgs::class.java.classLoader
            val pageEid: String

            // A missing key and a key holding null both fail, each with its own message.
            if (bundle.containsKey("pageEid")) {
                pageEid = bundle.getString("pageEid")
                    ?: throw IllegalArgumentException("Argument \"pageEid\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"pageEid\" is missing and does not have an android:defaultValue")
            }

            // An absent key and a stored null both yield null.
            val journeyEid: String? = if (bundle.containsKey("journeyEid")) bundle.getString("journeyEid") else null
            return CustomPageFragmentArgs(pageEid, journeyEid)
        }

        @JvmStatic
                fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CustomPageFragmentArgs {
            // Applies the same rules as fromBundle, reading from the handle instead.
            val pageEid: String = if (savedStateHandle.contains("pageEid")) {
                savedStateHandle.get<String>("pageEid")
                    ?: throw IllegalArgumentException("Argument \"pageEid\" is marked as non-null but was passed a null value")
            } else {
                throw IllegalArgumentException("Required argument \"pageEid\" is missing and does not have an android:defaultValue")
            }

            val journeyEid: String? = if (savedStateHandle.contains("journeyEid")) {
                savedStateHandle.get<String>("journeyEid")
            } else {
                null
            }

            return CustomPageFragmentArgs(pageEid, journeyEid)
        }
    }
}
