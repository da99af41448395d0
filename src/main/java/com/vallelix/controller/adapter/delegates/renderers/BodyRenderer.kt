/*
 * Renders a message body into a TextView as markdown through Markwon, or as plain text with
 * clickable mention and link spans. The constructor sets up link handling once. Each render call
 * replaces the text, the read-more visibility and the click listeners, so one renderer can be
 * reused across recycled items.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import androidx.core.view.isVisible
import com.vallelix.ui.models.HasBody
import com.vallelix.ui.models.Message
import com.vallelix.util.ClickableURLSpan
import com.vallelix.util.NetworkColors
import io.noties.markwon.Markwon

/**
 * The body text of a message. User mentions go to [userClickListener] with the user eid, links
 * to [urlClickListener], a tap on the text or on "read more" to [messageClickListener]. A markdown
 * body is rendered with [markwon] unless [ignoreMarkdown] asks for the plain text.
 */
class BodyRenderer(
    private val bodyTextView: TextView,
    private val readMoreTextView: TextView? = null,
    private val userClickListener: (String) -> Unit = {},
    private val messageClickListener: (Message) -> Unit = {},
    private val urlClickListener: (String) -> Unit = {},
    private val ignoreMarkdown: Boolean = false,
    private val markwon: Markwon? = null,
) : Renderer<HasBody> {

    init {
        // Without a movement method the ClickableSpans added below would not receive taps.
        bodyTextView.movementMethod = LinkMovementMethod.getInstance()
        bodyTextView.setLinkTextColor(NetworkColors.getInstance().networkLinkColor)
    }

    override fun render(item: HasBody) {
        val body = item.body
        // In the markdown path, withClickableSpans is skipped, so mentions get no spans from this
        // class.
        if (markwon != null && body.isMarkdown && !ignoreMarkdown) {
            markwon.setMarkdown(bodyTextView, body.displayText.toString())
        } else {
            bodyTextView.text = withClickableSpans(body.displayText, body)
        }
        readMoreTextView?.isVisible = body.isTooLong

        // Items that are not a Message get a null listener. Passing null removes any listener left
        // by an earlier item.
        val message = item as? Message
        val onMessageClick = message?.let { View.OnClickListener { messageClickListener(message) } }
        bodyTextView.setOnClickListener(onMessageClick)
        readMoreTextView?.setOnClickListener(onMessageClick)
    }

    private fun withClickableSpans(text: CharSequence, body: com.vallelix.ui.models.Body): SpannableString {
        val spannable = SpannableString(text)
        // Each mention spans the characters from start up to start plus length; start 6 and length
        // 5 cover characters 6 to 10. Ranges outside the text make setSpan throw.
        body.userMentions.forEach { mention ->
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = userClickListener(mention.eid)

                override fun updateDrawState(ds: TextPaint) {
                    // Mentions use the link colour without underline.
                    ds.color = NetworkColors.getInstance().networkLinkColor
                    ds.isUnderlineText = false
                }
            }, mention.start, mention.start + mention.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Web addresses and e-mail addresses become URLSpans; an e-mail address gets a url
        // starting with mailto:.
        LinkifyCompat.addLinks(spannable, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        // Each URLSpan is swapped for a ClickableURLSpan over the same range, so link taps reach
        // urlClickListener. The mention spans are not URLSpans and stay in place.
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(ClickableURLSpan(span.url, urlClickListener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }
}
