/*
 * Shows the header options button only for items that have options, and adjusts its touch area to
 * match.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.HasOptions
import com.vallelix.util.UiUtils

class OptionsRenderer(
    private val headerOptionsCompatImageButton: View
) : Renderer<HasOptions> {
    override fun render(item: HasOptions) {
        headerOptionsCompatImageButton.setVisible(item.hasOptions)
        if (item.hasOptions) {
            // Widens the tap target around the button by the two given amounts.
            UiUtils.increaseTouchableArea(
                (headerOptionsCompatImageButton.context),
                headerOptionsCompatImageButton,
                48,
                48
            )
        } else {
            // Clearing matters when this view was earlier bound to an item with options, so the
            // enlarged area does not outlive it.
            UiUtils.clearTouchableArea(headerOptionsCompatImageButton)
        }
    }
}
