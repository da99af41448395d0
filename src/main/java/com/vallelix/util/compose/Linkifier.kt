/*
 * Marks web addresses, email addresses and phone numbers in plain text as styled, "URL"-annotated
 * ranges of an AnnotatedString, and reads a link back by character offset. The platform Linkify
 * finds the links on a SpannableString copy of the same text.
 */
package com.vallelix.util.compose

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.core.text.util.LinkifyCompat

private const val URL_TAG = "URL"

fun String.linkify(linkStyle: SpanStyle): AnnotatedString {
    return AnnotatedString.Builder().apply {
        append(this@linkify)
        val spannableString = SpannableString(this@linkify)
        LinkifyCompat.addLinks(spannableString, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS)
        // Span offsets taken from the copy are valid on the builder, because both hold the same
        // string.
        spannableString.getSpans(0, spannableString.length, URLSpan::class.java).forEach {
            val start = spannableString.getSpanStart(it)
            val end = spannableString.getSpanEnd(it)
            addStyle(linkStyle, start, end)
            addStringAnnotation(URL_TAG, it.url, start, end)
        }
    }.toAnnotatedString()
}

fun AnnotatedString.getUrl(index: Int): String? {
    // Returns null when index lies in no link.
    return getStringAnnotations(URL_TAG, index, index).firstOrNull()?.item
}

@JvmName("getUrlAt")
fun getUrl(annotatedString: AnnotatedString, index: Int): String? = annotatedString.getUrl(index)
