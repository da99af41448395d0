// Stand-in for the Aztec editor's UnknownHtmlSpan (org.wordpress.aztec.spans).
package org.wordpress.aztec.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Stands for an HTML element that AztecText cannot render ([rawHtml] is its whole source) and is
 * drawn as its tag, e.g. `<iframe>`.
 */
class UnknownHtmlSpan(val tag: String, val rawHtml: String) : ReplacementSpan() {
    private val label = "<$tag>"

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(label).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val color = paint.color
        paint.alpha = 128
        canvas.drawText(label, x, y.toFloat(), paint)
        paint.color = color
    }
}
