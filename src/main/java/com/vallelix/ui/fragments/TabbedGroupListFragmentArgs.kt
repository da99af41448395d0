/*
 * Carries one string navigation argument for the tabbed group list and converts it to and from a
 * Bundle or a SavedStateHandle. Every conversion uses the same literal key,
 * "@string/NAV_ARG_GROUP_LIST_TYPE". A missing key falls back to "basic", while a key that is
 * present but holds null is rejected with an IllegalArgumentException.
 */
package com.vallelix.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TabbedGroupListFragmentArgs(
    val StringNAVARGGROUPLISTTYPE: String = "basic"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is stored as the literal text shown, so readers must use exactly the same
        // string.
        result.putString("@string/NAV_ARG_GROUP_LIST_TYPE",
                this.StringNAVARGGROUPLISTTYPE)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("@string/NAV_ARG_GROUP_LIST_TYPE",
                this.StringNAVARGGROUPLISTTYPE)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TabbedGroupListFragmentArgs {
            // The class loader is set on the bundle before reading, as Bundle requires for
            // unparcelling values.
            bundle.setClassLoader(TabbedGroupListFragmentArgs::class.java.classLoader)
            val __StringNAVARGGROUPLISTTYPE : String?
            if (bundle.containsKey("@string/NAV_ARG_GROUP_LIST_TYPE")) {
                __StringNAVARGGROUPLISTTYPE = bundle.getString("@string/NAV_ARG_GROUP_LIST_TYPE")
                if (__StringNAVARGGROUPLISTTYPE == null) {
                    throw IllegalArgumentException("Argument \"@string/NAV_ARG_GROUP_LIST_TYPE\" is marked as non-null but was passed a null value.")
                }
            } else {
                __StringNAVARGGROUPLISTTYPE = "basic"
            }
            return TabbedGroupListFragmentArgs(__StringNAVARGGROUPLISTTYPE)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                TabbedGroupListFragmentArgs {
            val __StringNAVARGGROUPLISTTYPE : String?
            if (savedStateHandle.contains("@string/NAV_ARG_GROUP_LIST_TYPE")) {
                __StringNAVARGGROUPLISTTYPE = savedStateHandle["@string/NAV_ARG_GROUP_LIST_TYPE"]
                if (__StringNAVARGGROUPLISTTYPE == null) {
                    throw
                            IllegalArgumentException("Argument \"@string/NAV_ARG_GROUP_LIST_TYPE\" is marked as non-null but was passed a null value")
                }
            } else {
                __StringNAVARGGROUPLISTTYPE = "basic"
            }
            return TabbedGroupListFragmentArgs(__StringNAVARGGROUPLISTTYPE)
        }
    }
}
