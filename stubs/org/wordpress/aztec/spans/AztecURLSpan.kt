// Stand-in for the Aztec editor's link span (org.wordpress.aztec.spans).
package org.wordpress.aztec.spans

import android.text.TextPaint
import android.text.style.URLSpan
import org.wordpress.aztec.formatting.LinkFormatter

/** A link, drawn in the style of the editor's LinkFormatter. */
class AztecURLSpan(url: String, private val linkFormatter: LinkFormatter) : URLSpan(url) {
    override fun updateDrawState(ds: TextPaint) {
        linkFormatter.applyLinkStyle(ds)
    }
}
