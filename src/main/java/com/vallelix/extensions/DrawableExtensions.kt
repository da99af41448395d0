/*
 * Lets any Drawable be tinted with a color int through DrawableCompat.
 */
package com.vallelix.extensions

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat

fun Drawable.setTintCompat(tint: Int) {
    DrawableCompat.setTint(this, tint)
}
