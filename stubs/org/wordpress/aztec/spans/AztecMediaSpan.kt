// Stand-in for the Aztec editor's media spans (org.wordpress.aztec.spans): AztecImageSpan and AztecVideoSpan.
package org.wordpress.aztec.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan
import org.wordpress.aztec.AztecAttributes

/**
 * An image or video in the text, drawn as its [drawable] (nothing until one is set), at most
 * [maxWidth] wide with its aspect ratio kept. [attributes] are those of its HTML element.
 */
abstract class AztecMediaSpan(val attributes: AztecAttributes, private val maxWidth: Int) : ReplacementSpan() {

    var drawable: Drawable? = null

    private fun size(): Rect? {
        val d = drawable ?: return null
        var width = if (d.bounds.isEmpty) d.intrinsicWidth else d.bounds.width()
        var height = if (d.bounds.isEmpty) d.intrinsicHeight else d.bounds.height()
        if (width <= 0 || height <= 0) return null
        if (width > maxWidth) {
            height = height * maxWidth / width
            width = maxWidth
        }
        return Rect(0, 0, width, height)
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val size = size() ?: return 0
        if (fm != null) {
            fm.ascent = -size.height()
            fm.top = fm.ascent
            fm.descent = 0
            fm.bottom = 0
        }
        return size.width()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val d = drawable ?: return
        val size = size() ?: return
        d.bounds = size
        canvas.save()
        canvas.translate(x, (bottom - size.height()).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}

/** An `<img>`; its drawable comes from the editor's image getter. */
class AztecImageSpan(attributes: AztecAttributes, maxWidth: Int) : AztecMediaSpan(attributes, maxWidth)

/** A `<video>`; the editor's user loads its thumbnail into [drawable]. */
class AztecVideoSpan(attributes: AztecAttributes, maxWidth: Int) : AztecMediaSpan(attributes, maxWidth)
