/*
 * Shows or hides a bubble title row and sets its text and a tinted start icon from the bubble.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.vallelix.extensions.getDrawableCompat
import com.vallelix.extensions.setTintCompat
import com.vallelix.ui.models.Bubble
import com.vallelix.util.NetworkColors

class BubbleRenderer(
    private val bubbleTitleLinearLayout: View,
    private val bubbleTitleTextView: TextView
) : Renderer<Bubble?> {

    override fun render(bubble: Bubble?) {
        when (bubble) {
            // A null bubble only hides the row; the text and icon from an earlier bubble stay in
            // the views.
            null -> bubbleTitleLinearLayout.isVisible = false
            else -> {
                bubbleTitleTextView.text = bubble.text
                // Only the start drawable is set, and the top, end and bottom drawables are
                // cleared.
                bubbleTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    bubble.icon.getDrawableStart(bubbleTitleLinearLayout.context), null, null, null
                )

                bubbleTitleLinearLayout.isVisible = true
            }
        }
    }

    /**
     * An icon id of 0 means no icon. Otherwise the drawable is mutated before tinting, so the
     * toolbar background colour applied here does not change other users of the same drawable
     * resource.
     */
    private fun Int.getDrawableStart(context: Context): Drawable? =
        if (this != 0) context.getDrawableCompat(this)?.also { drawable ->
            drawable.mutate().setTintCompat(NetworkColors.getInstance().toolbarBgColor)
        }
        else null
}
