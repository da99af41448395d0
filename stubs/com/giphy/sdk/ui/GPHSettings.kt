// Stand-in for the GIPHY UI SDK's picker settings and content types (com.giphy.sdk.ui).
package com.giphy.sdk.ui

import com.giphy.sdk.ui.themes.GPHTheme
import java.io.Serializable

/** The kinds of content the picker offers. */
enum class GPHContentType { recents, emoji, gif, sticker, text }

/** How GiphyDialogFragment looks and what it offers. */
class GPHSettings : Serializable {
    var theme: GPHTheme = GPHTheme.Light
    /** Columns of the sticker grid; the stand-in's picker shows no grid. */
    var stickerColumnCount: Int = 2
    var mediaTypeConfig: Array<GPHContentType> = arrayOf(GPHContentType.gif)
}
