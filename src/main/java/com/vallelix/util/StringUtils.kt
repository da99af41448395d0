/*
 * Static formatters: counts are shortened by picking a unit by magnitude, and links in a Spannable
 * are restyled in place.
 */
package com.vallelix.util

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import java.util.Locale

object StringUtils {

    private const val THOUSAND = 1_000L
    private const val MILLION = 1_000_000L
    private const val BILLION = 1_000_000_000L

    /** Short form of a count: 999, 1.2K, 12K, 3.4M, 1.1B. */
    @JvmStatic
    fun abbreviateNumeral(number: Long): String = when {
        // Values below a thousand, including zero and any negative count, come back unchanged.
        number < THOUSAND -> number.toString()
        number < MILLION -> abbreviate(number, THOUSAND, "K")
        number < BILLION -> abbreviate(number, MILLION, "M")
        else -> abbreviate(number, BILLION, "B")
    }

    @JvmStatic
    fun abbreviateNumeral(number: Int): String = abbreviateNumeral(number.toLong())

    /** One decimal below ten units, none above; a trailing ".0" is left out. */
    private fun abbreviate(number: Long, unit: Long, suffix: String): String {
        val value = number.toDouble() / unit
        // Below ten units one decimal is kept by flooring, not rounding: 1,290 gives 1.29, then
        // 1.2, so "1.2K", and 1,000 gives "1.0", which becomes "1K". From ten units up, integer
        // division truncates, so 12,345 gives "12K" and 999,999 gives "999K".
        val text = if (value < 10) String.format(Locale.US, "%.1f", Math.floor(value * 10) / 10) else (number / unit).toString()
        return text.removeSuffix(".0") + suffix
    }

    /** Keeps the links of [text] but draws them without an underline. */
    @JvmStatic
    fun removeUnderlines(text: CharSequence?) {
        if (text !is Spannable) return
        // Each link's range and flags are read before it is removed, so the replacement covers the
        // same text with the same flags. Spans replaced on an earlier call are URLSpans too, so
        // they are found and swapped again.
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val flags = text.getSpanFlags(span)
            text.removeSpan(span)
            text.setSpan(URLSpanNoUnderline(span.url), start, end, flags)
        }
    }

    private class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
}
