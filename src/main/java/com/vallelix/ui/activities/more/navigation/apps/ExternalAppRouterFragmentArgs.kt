/*
 * Carries the fragment's one required argument, appEid, to and from a Bundle under the key
 * "appEid". fromBundle throws IllegalArgumentException when the key is missing or maps to null.
 */
package com.vallelix.ui.activities.more.navigation.apps

import android.os.Bundle

import androidx.navigation.NavArgs

data class ExternalAppRouterFragmentArgs(val appEid: String) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("appEid", this.appEid)
        return result
    }

    @Suppress("RedundantVisibilityModifier", "CAST_NEVER_SUCCEEDS")
    public
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        @JvmStatic
        fun fromBundle(bundle: Bundle): com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragmentArgs {
            bundle.setClassLoader(com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragmentArgs::class.java.classLoader)
            val __appEid : String?
            if (bundle.containsKey("appEid")) {
                __appEid = bundle.getString("appEid")
                if (__appEid == null) {
                    throw IllegalArgumentException("Argument \"appEid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"appEid\" is missing and does not have an android:defaultValue")
            }
            return com.vallelix.ui.activities.more.navigation.apps.ExternalAppRouterFragmentArgs(__appEid)
        }
    }
}
