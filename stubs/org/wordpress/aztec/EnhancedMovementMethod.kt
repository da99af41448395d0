// Stand-in for the Aztec editor's EnhancedMovementMethod (org.wordpress.aztec): turns taps in an AztecText into listener calls.
package org.wordpress.aztec

import android.text.Spannable
import android.text.method.ArrowKeyMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import org.wordpress.aztec.spans.AztecImageSpan
import org.wordpress.aztec.spans.AztecVideoSpan
import org.wordpress.aztec.spans.UnknownHtmlSpan

/**
 * Keeps the cursor movement of an EditText, and on a tap in an AztecText reports the image, video
 * or unknown HTML under the finger to that view's listeners; a link goes to [linkTappedListener]
 * (or opens) when the view has link taps enabled.
 */
object EnhancedMovementMethod : ArrowKeyMovementMethod() {

    /** Shared by every AztecText. */
    var linkTappedListener: AztecText.OnLinkTappedListener? = null

    override fun onTouchEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
        val layout = widget.layout
        if (event.action != MotionEvent.ACTION_UP || widget !is AztecText || layout == null) {
            return super.onTouchEvent(widget, text, event)
        }
        val x = event.x - widget.totalPaddingLeft + widget.scrollX
        val line = layout.getLineForVertical(event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
        val offset = layout.getOffsetForHorizontal(line, x)
        val tapped = text.getSpans(maxOf(offset - 1, 0), minOf(offset + 1, text.length), Any::class.java).filter {
            val start = text.getSpanStart(it)
            val end = text.getSpanEnd(it)
            val left = if (layout.getLineForOffset(start) == line) layout.getPrimaryHorizontal(start) else layout.getLineLeft(line)
            val right = if (layout.getLineForOffset(end) == line) layout.getPrimaryHorizontal(end) else layout.getLineRight(line)
            x in left..right
        }
        for (span in tapped) {
            when (span) {
                is AztecImageSpan -> widget.imageTappedListener?.let {
                    it.onImageTapped(span.attributes, span.drawable?.intrinsicWidth ?: 0, span.drawable?.intrinsicHeight ?: 0)
                    return true
                }
                is AztecVideoSpan -> widget.videoTappedListener?.let {
                    it.onVideoTapped(span.attributes)
                    return true
                }
                is UnknownHtmlSpan -> {
                    widget.onUnknownHtmlTapped(span)
                    return true
                }
                is URLSpan -> if (widget.isLinkTapEnabled) {
                    linkTappedListener?.onLinkTapped(widget, span.url) ?: span.onClick(widget)
                    return true
                }
            }
        }
        return super.onTouchEvent(widget, text, event)
    }
}
