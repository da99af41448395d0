/*
 * Keeps the Markwon style spans in a MarkdownEditText's text consistent while the user edits.
 * resetStyleFormat cuts a style out of the selection. filterSpans drops overlapping duplicate
 * style spans and shrinks bullet spans to one character. handleNewLineBetweenSameSpan splits style
 * spans at line breaks. shiftEmptySpacesInSpans and shiftSpanStart work on standalone spanned
 * strings, trimming spaces from span edges and re-setting spans with exclusive flags.
 * resetStyleFormat and handleNewLineBetweenSameSpan replace a removed span with new instances,
 * while the trimming and list-shrinking steps move the same span object.
 */
package com.vallelix.ui.view.markdown.helpers

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.URLSpan
import com.vallelix.ui.view.markdown.MarkdownEditText
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan

/**
 * Removes the given style from the selected range only. Each matching span is deleted, and any
 * part lying outside the selection is restored as a new span of that style. For a span over 2..10
 * and a selection of 4..6, this leaves two spans, 2..4 and 6..10.
 */
internal fun MarkdownEditText.resetStyleFormat(style: MarkdownEditText.TextStyle) {
    // The selection bounds are read once, so every span is cut against the same range while spans
    // are being changed.
    val selectionStart = selectionStart
    val selectionEnd = selectionEnd
    text!!.getGivenSpansAt(arrayOf(style), selectionStart, selectionEnd).onEach {
        val spanStart = text!!.getSpanStart(it)
        val spanEnd = text!!.getSpanEnd(it)

        text!!.removeSpan(it)

        // Restores the left remainder; this is skipped when the span starts inside the selection.
        if (spanStart < selectionStart) {
            text!!.setSpan(
                getStyleSpansType(style),
                spanStart,
                selectionStart,
                FLAG_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (spanEnd > selectionEnd) {
            text!!.setSpan(getStyleSpansType(style), selectionEnd, spanEnd, FLAG_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/**
 * Builds a fresh span for a style; every style other than BOLD and ITALIC falls to the else
 * branch.
 */
internal fun getStyleSpansType(textStyle: MarkdownEditText.TextStyle): Any = when (textStyle) {
    MarkdownEditText.TextStyle.BOLD -> StrongEmphasisSpan()
    MarkdownEditText.TextStyle.ITALIC -> EmphasisSpan()
    else -> StrikethroughSpan()
}

/**
 * Runs two clean-up passes. First, for each style span, if more than one span is found over its
 * own range, the shortest is removed; with lengths 8 and 3, the 3-character span goes. Second,
 * every unordered-list span longer than one character is moved to cover only its first character.
 */
internal fun MarkdownEditText.filterSpans() {
    (text ?: return).getGivenSpans(
        MarkdownEditText.TextStyle.BOLD,
        MarkdownEditText.TextStyle.ITALIC,
        MarkdownEditText.TextStyle.STRIKE,
        MarkdownEditText.TextStyle.LINK
    )?.onEach { span ->
        text!!.getGivenSpansAt(
            arrayOf(span),
            text!!.getSpanStart(span),
            text!!.getSpanEnd(span)
        ).also {
            if (it.size > 1) {
                var smallest: Int? = null
                var smallestItemIdx = 0
                // Keeps the first span with the strictly smallest length, so on a tie the one at
                // the earlier index is removed.
                it.onEachIndexed { idx, item ->
                    if (text?.getSpanStart(item) != null) {
                        val spanStart = text?.getSpanStart(item)
                        val spanEnd = text?.getSpanEnd(item)
                        if (smallest == null) {
                            smallest = spanEnd!! - spanStart!!
                            smallestItemIdx = idx
                        } else {
                            if (spanEnd!! - spanStart!! < smallest!!) {
                                smallest = spanEnd - spanStart
                                smallestItemIdx = idx
                            }
                        }
                    }
                }
                text?.removeSpan(it[smallestItemIdx])
            }
        }
    }

    (text ?: return).getGivenSpans(
        MarkdownEditText.TextStyle.UNORDERED_LIST
    )?.takeUnless { it.isNullOrEmpty() }?.onEach { span ->
        val spanStart = text?.getSpanStart(span)
        val spanEnd = text?.getSpanEnd(span)
        // A span of length 0 or 1 is left as it is.
        if (spanEnd!! - spanStart!! > 1) {
            text?.removeSpan(span)
            // Reuses the same span object, which now covers only spanStart to spanStart + 1.
            text?.setSpan(span, spanStart, spanStart + 1, FLAG_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

private fun getSpanByType(previousSpan: Any): Any = when (previousSpan) {
    is StrongEmphasisSpan -> StrongEmphasisSpan()
    is EmphasisSpan -> EmphasisSpan()
    else -> StrikethroughSpan()
}

/**
 * Splits each style span that crosses line breaks into one span per line. For a span over 0..10
 * with a newline at 4, the positions become [0, 4, 10], giving pairs (0, 4) and (5, 10), because a
 * start that sits on a newline moves one past it. Pieces of one character or less are dropped. The
 * original span is removed whenever a newline was found.
 */
internal fun MarkdownEditText.handleNewLineBetweenSameSpan() {
    (text ?: return).getGivenSpans(
        MarkdownEditText.TextStyle.BOLD,
        MarkdownEditText.TextStyle.ITALIC,
        MarkdownEditText.TextStyle.STRIKE,
        MarkdownEditText.TextStyle.LINK
    )?.onEach { span ->
        val spanStart = text!!.getSpanStart(span)
        val spanEnd = text!!.getSpanEnd(span)
        // This local string shadows the view's text, which is why later span calls use this.text.
        // A null text ends the whole function, not just this span.
        val text = text?.toString() ?: return
        // Collects newline offsets from spanStart up to, but not including, spanEnd.
        val newLinePositions = Regex("\n", RegexOption.IGNORE_CASE)
            .findAll(text, spanStart)
            .filter { it.range.first < spanEnd }
            .map { it.range.first }
            .toList()
            .sorted()
            .toMutableList()
        // Spans on a single line are left untouched.
        if (newLinePositions.isEmpty()) return@onEach
        // add spanStart position at the beginning
        newLinePositions.add(0, spanStart)
        // then add spanEnd position at the end
        newLinePositions.add(newLinePositions.size, spanEnd)
        // then creates pairs of newLine-spanStart and newLine-spanEnd positions
        val distinctPositions = newLinePositions
            .distinct()
            .toMutableList()
        // distinct removes the duplicate position that a newline at spanStart would add next to
        // spanStart itself.
        val stylePairs = distinctPositions
            .mapIndexedNotNull { idx, pos ->
                if (idx != distinctPositions.size - 1) {
                    // The bounds check keeps the lookup inside the string when pos equals the text
                    // length.
                    val fromIdx = pos.let { if (it < text.length && text[it] == '\n') it + 1 else it }
                    val toIdx = distinctPositions[idx + 1]
                    // Empty ranges, such as those from two adjacent newlines, produce no pair.
                    if (fromIdx < toIdx) {
                        fromIdx to toIdx
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
        // then we filter and set spans to content between pairs of newline positions
        val filteredPairs = stylePairs
            .filter { (startIndex, endIndex) -> endIndex - startIndex > 1 }
        // The original is removed before the pieces are added; the pieces are new instances from
        // getSpanByType.
        this.text!!.removeSpan(span)
        filteredPairs
            .onEach { (startIndex, endIndex) ->
                this.text!!.setSpan(getSpanByType(span), startIndex, endIndex, FLAG_EXCLUSIVE_EXCLUSIVE)
            }
    }
}

/**
 * Lists the distinct styles of the given kinds around a range, one entry per span class. The query
 * starts at start - 1, so a span ending just before the cursor still counts. Each class other than
 * StrongEmphasisSpan and EmphasisSpan is reported as STRIKE.
 */
internal fun MarkdownEditText.getGivenStylesAt(
    styles: Array<MarkdownEditText.TextStyle>,
    start: Int,
    end: Int
): List<MarkdownEditText.TextStyle> = text!!.getGivenSpansAt(
    styles.clone(),
    start - 1,
    end
).distinctBy { it::class.java }.map {
    when (it) {
        is StrongEmphasisSpan -> MarkdownEditText.TextStyle.BOLD
        is EmphasisSpan -> MarkdownEditText.TextStyle.ITALIC
        else -> MarkdownEditText.TextStyle.STRIKE
    }
}

/**
 * Trims leading and trailing spaces out of every bold, italic, strikethrough and URL span, moving
 * the same span object in place, and returns the string it was given. A span over " bold " at 0..6
 * becomes 1..5. A span made only of spaces collapses to zero length at its end.
 */
fun shiftEmptySpacesInSpans(spannableString: SpannableString): SpannableString {
    fun shiftSpan(span: Any) {
        spannableString.getSpanStart(span).let { initStart ->
            val initEnd = spannableString.getSpanEnd(span)

            initStart.let {
                var start = initStart
                // Only the space character is skipped; tabs and newlines stay inside the span.
                while (start < initEnd && spannableString[start] == ' ') {
                    start++
                }
                start
            }.let { start ->
                var end = initEnd
                while (end > start && spannableString[end - 1] == ' ') {
                    end--
                }
                // Spans with no surrounding spaces are not touched.
                if (start == initStart && end == initEnd) {
                    return
                }
                spannableString.removeSpan(span)
                spannableString.setSpan(span, start, end, FLAG_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    spannableString.getSpans(0, spannableString.length, Any::class.java).filter {
        it is StrongEmphasisSpan ||
                it is EmphasisSpan ||
                it is StrikethroughSpan ||
                it is URLSpan
    }.onEach { shiftSpan(it) }

    return spannableString
}

/**
 * Copies this text into a SpannableStringBuilder and re-sets every supported span there with
 * exclusive flags. A style span that starts at the same offset as a list span is replaced by a new
 * span from getSpanByType, and the original is removed. Spans of unsupported types are copied by
 * the builder but not re-set.
 */
internal fun Spanned.shiftSpanStart(): SpannableStringBuilder {
    getSpans(0, length, Any::class.java)
        .filterSupportedSpanTypes()
        .also { spans ->
            val spannableStringBuilder =
                SpannableStringBuilder(this as Spanned)
            spans.forEach { currentSpan ->
                getSpanStart(currentSpan).also { spanStart ->
                    getSpanEnd(currentSpan).also { spanEnd ->
                        if (currentSpan.javaClass in supportedStyleSpanTypes) {
                            // Until a matching list span is found, each non-matching entry re-sets
                            // currentSpan at the same range; the first match replaces it and ends
                            // the scan.
                            for (tmpSpan in spans) {
                                if (tmpSpan.javaClass in supportedListSpanTypes && spanStart == getSpanStart(
                                        tmpSpan
                                    )
                                ) {
                                    // The new span is added before the old one is removed, and
                                    // both cover spanStart..spanEnd.
                                    spannableStringBuilder.setSpan(
                                        getSpanByType(currentSpan),
                                        spanStart,
                                        spanEnd,
                                        FLAG_EXCLUSIVE_EXCLUSIVE
                                    )
                                    spannableStringBuilder.removeSpan(currentSpan)
                                    break
                                } else {
                                    spannableStringBuilder.setSpan(
                                        currentSpan,
                                        spanStart,
                                        spanEnd,
                                        FLAG_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        } else {
                            spannableStringBuilder.setSpan(
                                currentSpan,
                                spanStart,
                                spanEnd,
                                FLAG_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
            return spannableStringBuilder
        }
}
