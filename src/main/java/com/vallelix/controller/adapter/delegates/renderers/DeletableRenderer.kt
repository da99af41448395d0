/*
 * Switches a message view between its normal and deleted look. A deleted message hides the like
 * controls and clears embeds and read-more. It then shows deletedText in the secondary colour and
 * in italic. Otherwise only the text colour and typeface are reset, and the body text and embeds
 * are left untouched.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Deletable
import nl.vallelix.talpabackstage.R

class DeletableRenderer(
    private val likeButtonLayout: View,
    private val countersLikesTextView: View,
    private val messageEmbedLayout: ViewGroup,
    private val messageReadMoreText: View,
    private val messageBodyText: TextView
) : Renderer<Deletable> {

    private val context: Context = likeButtonLayout.context

    override fun render(item: Deletable) {
        likeButtonLayout.visibility = if (item.isDeleted) View.GONE else View.VISIBLE
        countersLikesTextView.visibility = if (!item.isDeleted) View.VISIBLE else View.GONE
        if (item.isDeleted) {
            messageEmbedLayout.removeAllViews()
            messageReadMoreText.setVisible(false)
            messageBodyText.setVisible(true)
            messageBodyText.text = item.deletedText
            messageBodyText.setTextColor(context.getColorCompat(R.color.message_secondary_text_color))
            messageBodyText.setTypeface(messageBodyText.typeface, Typeface.ITALIC)
        } else {
            messageBodyText.setTextColor(context.getColorCompat(R.color.message_primary_text_color))
            // Without this reset, a view that earlier showed a deleted item would keep the italic
            // style and secondary colour.
            messageBodyText.setTypeface(Typeface.create(messageBodyText.typeface, Typeface.NORMAL))
        }
    }
}
