package com.vallelix.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

object ColorUtil {

    private const val LUMINANCE_THRESHOLD = 0.5
    private const val BRIGHTNESS_STEP = 0.2f

    /** LIGHT when the colour's luminance is above the middle; dark text suits it then. */
    @JvmStatic
    fun getColorBrightness(@ColorInt color: Int): ColorBrightness =
        if (ColorUtils.calculateLuminance(color) > LUMINANCE_THRESHOLD) ColorBrightness.LIGHT else ColorBrightness.DARK

    /** Moves the colour a step towards white (LIGHT) or black (DARK), keeping its alpha. */
    @JvmStatic
    @ColorInt
    fun alterColorBrightness(brightness: ColorBrightness, @ColorInt color: Int): Int {
        val target = if (brightness == ColorBrightness.LIGHT) Color.WHITE else Color.BLACK
        val blended = ColorUtils.blendARGB(color, target, BRIGHTNESS_STEP)
        return ColorUtils.setAlphaComponent(blended, Color.alpha(color))
    }

    /** A lighter shade of the toolbar colour, for controls drawn on the toolbar. */
    @JvmStatic
    @ColorInt
    fun brightenToolbarColor(@ColorInt toolbarColor: Int): Int =
        alterColorBrightness(ColorBrightness.LIGHT, toolbarColor)
}
