package com.vallelix.util

import android.text.style.URLSpan
import android.view.View

/** A link span whose click goes to [onUrlClicked] instead of opening the URL. */
class ClickableURLSpan(
    url: String,
    private val onUrlClicked: (String) -> Unit,
) : URLSpan(url) {

    override fun onClick(widget: View) {
        onUrlClicked(url)
    }
}
