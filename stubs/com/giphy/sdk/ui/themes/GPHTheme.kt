// Stand-in for the GIPHY UI SDK's themes (com.giphy.sdk.ui.themes).
package com.giphy.sdk.ui.themes

import androidx.annotation.StyleRes

/** The look of the picker dialog. */
enum class GPHTheme(@StyleRes val dialogTheme: Int) {
    Light(androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert)
}
