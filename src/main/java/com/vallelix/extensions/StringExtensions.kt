package com.vallelix.extensions

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.BreakIterator

fun String.Companion.empty(): String = ""

fun String?.emptyToNull(): String? = if (isNullOrEmpty()) null else this

fun String.toUri(): Uri = Uri.parse(this)

/** True for an absolute URI with a host (https://…) or an opaque one (mailto:…). */
fun String.isValidUri(): Boolean {
    val uri = Uri.parse(trim())
    return !uri.scheme.isNullOrBlank() && (!uri.host.isNullOrBlank() || uri.isOpaque)
}

/** [subSequence] with the bounds moved into the text, so it never throws. */
fun CharSequence.safeSubSequence(startIndex: Int, endIndex: Int): CharSequence {
    val start = startIndex.coerceIn(0, length)
    val end = endIndex.coerceIn(start, length)
    return subSequence(start, end)
}

/** The number of characters a reader sees; an emoji made of several code points counts once. */
fun String.symbolsCount(): Int {
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    var count = 0
    while (iterator.next() != BreakIterator.DONE) count++
    return count
}

fun String.toBold(): SpannableString = SpannableString(this).apply {
    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun Boolean.toInt(): Int = if (this) 1 else 0
