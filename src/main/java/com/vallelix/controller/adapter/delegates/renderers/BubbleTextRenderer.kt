/*
 * Shows the bubble title when text is present and hides the whole title container when it is null,
 * so an empty bubble leaves no gap.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView

class BubbleTextRenderer(
    private val bubbleTitleLinearLayout: View,
    private val bubbleTitleTextView: TextView
) :
    Renderer<CharSequence?> {

    override fun render(item: CharSequence?) {
        if (item == null) {
            bubbleTitleLinearLayout.visibility = View.GONE
        } else {
            bubbleTitleTextView.text = item
            bubbleTitleLinearLayout.visibility = View.VISIBLE
        }
    }
}
