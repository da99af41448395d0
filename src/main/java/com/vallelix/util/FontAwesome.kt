/*
 * Renders icon-font glyphs into square bitmap drawables. A glyph is either passed as text or
 * looked up by name in string resources. It is then drawn centred with the icon typeface and
 * wrapped as a drawable.
 */
package com.vallelix.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable

import androidx.core.graphics.drawable.toDrawable

import nl.vallelix.talpabackstage.R
import javax.inject.Inject

class FontAwesome @Inject constructor(
    val context: Context
) {

    fun createDrawableFromName(name: String, sizeInDp: Float, textSize: Float): Drawable =
        createDrawableFromUnicode(unicodeFromName(name), sizeInDp, textSize)

    fun createDrawableFromUnicode(unicode: String, sizeInDp: Float, textSize: Float): Drawable {
        // The bitmap side is given in dp, but textSize is used as given in pixels, so the glyph
        // does not scale with the bitmap.
        val size = UiUtils.convertDpsToPixels(context, sizeInDp)

        val paint = Paint().apply {
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
            typeface = TypefaceUtils.getTypefaceAwesome(context)
        }

        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            .also { bitmap ->
                Canvas(bitmap).apply {
                    drawText(
                        unicode,
                        (width / 2).toFloat(),
                        (height / 2 - (paint.descent() + paint.ascent()) / 2).toInt().toFloat(),
                        paint
                    )
                }
            }.toDrawable(context.resources)
    }

    // Looks up the "fa_<name>" string resource, falling back to a solid circle when missing
    private fun unicodeFromName(name: String): String {
        val packageName = context.packageName
        // Hyphens become underscores, so "arrow-left" looks up fa_arrow_left.
        val resourceName = "fa_${name.replace("-", "_")}"

        val id = context.resources.getIdentifier(resourceName, "string", packageName)
        return if (id > 0) context.getString(id) else context.getString(R.string.fa_circle_solid)
    }
}
