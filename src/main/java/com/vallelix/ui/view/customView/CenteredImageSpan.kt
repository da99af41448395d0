package com.vallelix.ui.view.customView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import kotlin.math.roundToInt

/**
 * An inline image centred on the text line instead of sitting on its baseline.
 */
class CenteredImageSpan(context: Context, @DrawableRes drawableRes: Int) : ImageSpan(context, drawableRes) {

    private var indentPx = 0

    /** Leaves [indentDp] of space before the image. */
    fun setIndent(context: Context, indentDp: Int) {
        indentPx = (indentDp * context.resources.displayMetrics.density).roundToInt()
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        super.getSize(paint, text, start, end, fm) + indentPx

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawable
        canvas.save()
        val fontMetrics = paint.fontMetricsInt
        // The middle of the text is halfway between ascent and descent, measured from the baseline y.
        val transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2 - drawable.bounds.height() / 2
        canvas.translate(x + indentPx, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
