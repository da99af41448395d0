package com.vallelix.controller.externalnavigation

import android.content.Intent
import android.os.Parcelable

/**
 * Where the app was opened from outside (a tapped push message or an app link). It travels
 * between the entry screens as the "NAVIGATION_DATA" intent extra.
 */
interface ExternalNavigator : Parcelable {

    companion object {
        const val EXTRA_NAVIGATION_DATA = "NAVIGATION_DATA"

        /** Returns the navigator the intent carries, or null. */
        fun getExternalNavigator(intent: Intent?): ExternalNavigator? =
            intent?.getParcelableExtra<Parcelable>(EXTRA_NAVIGATION_DATA) as? ExternalNavigator
    }
}
