/*
 * Shows who pinned an item, and separately lets the caller toggle the pin's more icon.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.HasPinner

class PinnerRenderer(
    private val pinInfoContainer: View,
    private val pinnerNameTextView: TextView,
    private val pinMoreIcon: View,
) : Renderer<HasPinner> {

    override fun render(item: HasPinner) {
        // Null, empty or whitespace-only pinInfo hides the container; the text is still assigned.
        pinInfoContainer.setVisible(!item.pinInfo.isNullOrBlank())
        pinnerNameTextView.text = item.pinInfo
    }

    /**
     * Not called from render, so the more icon keeps whatever the caller last set.
     */
    fun isMoreIconVisible(isVisible: Boolean) {
        pinMoreIcon.setVisible(isVisible)
    }
}
