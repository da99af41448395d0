package com.vallelix.util

import android.content.Context
import android.util.TypedValue
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import kotlin.math.roundToInt

/** This many dp in pixels on the screen of [context]. */
fun Int.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).roundToInt()

/** A pixel dimension (e.g. from Resources.getDimension) rounded to whole pixels. */
fun Float.roundToIntPx(): Int = roundToInt()

/** Scrolls to the next page; stays on the last one. */
fun ViewPager2.nextPage(smoothScroll: Boolean = true) {
    val count = adapter?.itemCount ?: return
    if (currentItem < count - 1) setCurrentItem(currentItem + 1, smoothScroll)
}

/** Scrolls to the previous page; stays on the first one. */
fun ViewPager2.previousPage(smoothScroll: Boolean = true) {
    if (currentItem > 0) setCurrentItem(currentItem - 1, smoothScroll)
}

/** Deletes the file if it exists; a failure is reported, not thrown. Returns whether it is gone. */
fun File.deleteSafely(): Boolean =
    try {
        !exists() || delete()
    } catch (e: SecurityException) {
        Logger.reportWarning("File", "Could not delete $name", e)
        false
    }
