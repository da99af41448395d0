/*
 * Shows an acknowledgement badge for an Acknowledgeable item. The label layout is visible only
 * when the item can be acknowledged. Its text and color switch between a green acknowledged state
 * and an orange pending state.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.view.View
import android.widget.TextView
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setTintCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Acknowledgeable
import nl.vallelix.talpabackstage.R

class AckNewsLabelRenderer(
    private val ackNewsLabelLayout: View,
    private val ackNewsTextView: TextView,
    private val isTextOnly: Boolean? = false,
) : Renderer<Acknowledgeable> {

    val context: Context = this.ackNewsLabelLayout.context

    override fun render(item: Acknowledgeable) {
        // Hiding the layout does not stop the steps below, so color and text are set even for
        // items that cannot be acknowledged.
        ackNewsLabelLayout.setVisible(item.isAcknowledgeable)
        val newsTextColor: Int
        val newsItemText: Int
        if (item.isAcknowledgedByUser) {
            newsTextColor = context.getColorCompat(R.color.green_success)
            newsItemText = R.string.NEWS_ITEM_BADGE_ACKNOWLEDGED
        } else {
            newsTextColor = context.getColorCompat(R.color.orange_warning)
            newsItemText = R.string.NEWS_ITEM_BADGE_TO_ACKNOWLEDGE
        }
        // When isTextOnly is null or false, the color goes to the text view's background drawable
        // instead of the text.
        if (isTextOnly == true) {
            ackNewsTextView.setTextColor(newsTextColor)
        } else {
            ackNewsTextView.background.setTintCompat(newsTextColor)
        }
        ackNewsTextView.setText(newsItemText)
    }
}
