// Stand-in for the Aztec editor's LinkFormatter (org.wordpress.aztec.formatting): how links in an AztecText look.
package org.wordpress.aztec.formatting

import android.text.TextPaint
import org.wordpress.aztec.AztecText

class LinkFormatter(private val editor: AztecText, val linkStyle: LinkStyle) {

    /** [linkColor] 0 keeps the editor's link colour. */
    class LinkStyle(val linkColor: Int, val linkUnderline: Boolean)

    /** Paints link text in the link style. */
    fun applyLinkStyle(paint: TextPaint) {
        paint.color = if (linkStyle.linkColor != 0) linkStyle.linkColor else editor.linkTextColors.defaultColor
        paint.isUnderlineText = linkStyle.linkUnderline
    }
}
