package com.vallelix.ui.view.markdown.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.widget.TextView

import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.utils.LeadingMarginUtils

/**
 * A copy of the [OrderedListItemSpan][io.noties.markwon.core.spans.OrderedListItemSpan] with some
 * customizations.
 */
class OrderedListItemSpan(
    private val theme: MarkwonTheme,
    val number: String,
    var isListStart: Boolean = false
) : io.noties.markwon.core.spans.OrderedListItemSpan(theme, number) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var margin: Int = 0

    /**
     * Never narrower than the theme block margin, even when measure() cached a smaller width.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        // use cached value and clamp it to minimum target value (for consistency)
        return margin.coerceAtLeast(theme.blockMargin)
    }

    /**
     * A three-character label is kept as is; any other length gets a trailing space before it is
     * measured.
     */
    val numberHack: String
        get() = if (number.length == 3) number else "$number "

    override fun drawLeadingMargin(
        canvas: Canvas,
        textPaint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout
    ) {

        // The number is drawn only on the first line of the item and only where this span starts,
        // so wrapped lines stay blank.
        if (first && LeadingMarginUtils.selfStart(start, text, this)) {

            // The caller's paint is copied rather than changed, so the list style does not leak
            // into the body text.
            paint.set(textPaint)
            theme.applyListItemStyle(paint)

            // NB we add 0.5F here (prior to integer conversion) to round the result.
            val textWidth = (paint.measureText(numberHack) + 0.5F).toInt()

            // we have to have at least one whitespace at the end of the digit text
            val blockMargin: Int = if (textWidth > theme.blockMargin) {
                // cache for reuse
                margin = textWidth
                textWidth
            } else {
                // reset the cache when the default value is used
                margin = 0
                theme.blockMargin
            }

            // Left to right: the label ends at the margin edge. Right to left: it is shifted by
            // the unused part of the margin.
            val textX: Int = if (dir > 0) {
                x + dir * blockMargin - textWidth
            } else {
                x + dir * blockMargin + (blockMargin - textWidth)
            }

            canvas.drawText(
                number,
                textX.toFloat(),
                baseline.toFloat(),
                paint
            )
        }
    }

    companion object {

        /**
         * Caches each span's label width from the TextView paint; plain text without spans is
         * ignored.
         */
        fun measure(textView: TextView, text: CharSequence) {
            if (text !is Spanned) {
                return
            }

            val spans = text.getSpans(0, text.length, OrderedListItemSpan::class.java)
            if (spans != null) {
                val paint = textView.paint
                var margin: Int
                for (span in spans) {

                    // NB we add 0.5F here (prior to integer conversion) to round the result.
                    margin = (paint.measureText(span.number) + 0.5F).toInt()
                    span.margin = margin
                }
            }
        }
    }
}
