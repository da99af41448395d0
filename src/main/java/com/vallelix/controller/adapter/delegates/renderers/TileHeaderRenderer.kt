package com.vallelix.controller.adapter.delegates.renderers

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.vallelix.ui.models.HasAuthor
import com.vallelix.ui.models.HasAuthorPronoun
import com.vallelix.ui.models.HasRecipientTitle
import com.vallelix.ui.view.customView.CenteredImageSpan
import nl.vallelix.talpabackstage.R

/**
 * The header line of a message: the author in bold (and pronoun), an arrow and the recipient
 * with its parent. A tap on the author goes to [userClickListener] with the author eid, a tap on
 * the recipient to [recipientsClickListener].
 */
class TileHeaderRenderer<T>(
    private val header: TextView,
    private val userClickListener: (String) -> Unit = {},
    private val recipientsClickListener: (T) -> Unit = {},
) : Renderer<T> where T : HasAuthor, T : HasRecipientTitle {

    init {
        header.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun render(item: T) {
        val text = SpannableStringBuilder()
        text.appendClickable(item.authorName, bold = true) { item.authorEid?.let(userClickListener) }
        (item as? HasAuthorPronoun)?.pronoun?.takeIf { it.isNotBlank() }?.let { text.append(" ($it)") }
        item.recipientTitle?.let { recipient ->
            // The spaces leave room for the arrow, drawn over the middle one.
            text.append("   ")
            text.setSpan(CenteredImageSpan(header.context, R.drawable.arrow_right), text.length - 2, text.length - 1, 0)
            val label = recipient.subTitle?.takeIf { it.isNotBlank() }?.let { "${recipient.title} ($it)" } ?: recipient.title
            text.appendClickable(label, bold = false) { recipientsClickListener(item) }
        }
        header.text = text
    }

    private fun SpannableStringBuilder.appendClickable(label: String, bold: Boolean, onClick: () -> Unit) {
        val start = length
        append(label)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (bold) setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
