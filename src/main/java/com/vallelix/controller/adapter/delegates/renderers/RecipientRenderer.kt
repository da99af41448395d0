/*
 * Shows a recipients badge whose tail can be faded out, coloured with the network toolbar colours.
 * Colours are applied once in init, and render then sets only visibility and the spanned text.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.vallelix.ui.models.RecipientsBadge
import com.vallelix.util.NetworkColors

class RecipientRenderer(
    private val recipientLabelTextView: TextView,
) : Renderer<RecipientsBadge?> {

    init {
        // The colours are read once, at construction, so a renderer keeps the colours it was built
        // with.
        with(NetworkColors.getInstance()) {
            recipientLabelTextView.background.setColorFilter(toolbarBgColor, PorterDuff.Mode.SRC_ATOP)
            recipientLabelTextView.setTextColor(toolbarFgColor)
        }
    }

    override fun render(badge: RecipientsBadge?) {
        if (badge == null) {
            recipientLabelTextView.visibility = View.GONE
        } else {
            recipientLabelTextView.visibility = View.VISIBLE
            // With recipients "abcdefgh" and fadeStartIndex 5, characters 5 to 7 get the faded
            // colour. An index equal to or past the length adds no span.
            SpannableString(badge.recipients).let {
                // fade the part of the recipients text starting at fadeStartIndex
                if (badge.fadeStartIndex < badge.recipients.length) {
                    // 0.6 × 255 = 153.0, which gives alpha 153 on the label's current text colour,
                    // the toolbar foreground set in init.
                    val fadedColor = ColorUtils.setAlphaComponent(recipientLabelTextView.currentTextColor, 0.6.times(255).toInt())
                    it.setSpan(
                        ForegroundColorSpan(fadedColor),
                        badge.fadeStartIndex,
                        badge.recipients.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                recipientLabelTextView.text = it
            }
        }
    }
}
