/*
 * Makes oval drawables with a fill and an outline, using the shared network toolbar colours for
 * any colour not given.
 */
package com.vallelix.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorInt

object DrawableUtils {

    @JvmStatic
    fun generateBorderedCircleDrawable(
        context: Context,
        @ColorInt backgroundColor: Int? = null,
        @ColorInt strokeColor: Int? = null,
        strokeWidthInDp: Float = 1f
    ): Drawable = GradientDrawable().apply {
        val networkColors = NetworkColors.getInstance()
        shape = GradientDrawable.OVAL
        setColor(backgroundColor ?: networkColors.toolbarBgColor)
        // The width goes through dp-to-pixel conversion, so the outline scales with screen
        // density.
        setStroke(
            UiUtils.convertDpsToPixels(context, strokeWidthInDp),
            strokeColor ?: networkColors.toolbarFgColor
        )
    }
}
