// Stand-in for the GIPHY UI SDK's entry point (com.giphy.sdk.ui.Giphy).
package com.giphy.sdk.ui

import android.content.Context
import com.giphy.sdk.core.GPHCore

object Giphy {
    /** Sets the API key that GIF requests are made with; call once at start. */
    fun configure(context: Context, apiKey: String) {
        GPHCore.apiKey = apiKey
    }
}
