/*
 * Lists the span classes that the markdown helpers recognise and filters span arrays down to those
 * classes.
 */
package com.vallelix.ui.view.markdown.helpers

import android.text.style.StrikethroughSpan
import com.vallelix.ui.view.markdown.spans.OrderedListItemSpan
import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan

/**
 * This is the same value as Android's Spanned.SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either
 * edge of a span does not join it.
 */
const val FLAG_EXCLUSIVE_EXCLUSIVE: Int = 33

internal val supportedStyleSpanTypes: List<Class<out Any>> = listOf(
    StrongEmphasisSpan::class.java,
    EmphasisSpan::class.java,
    StrikethroughSpan::class.java,
    LinkSpan::class.java
)

internal val supportedListSpanTypes: List<Class<out Any>> = listOf(
    BulletListItemSpan::class.java,
    OrderedListItemSpan::class.java
)

/**
 * Style types come first, then list types.
 */
internal val supportedSpansType = supportedStyleSpanTypes + supportedListSpanTypes

/**
 * Matches exact classes only, so subclasses of these spans are filtered out.
 */
internal fun Array<Any>.filterSupportedSpanTypes() = filter {
    it.javaClass in supportedSpansType
}
