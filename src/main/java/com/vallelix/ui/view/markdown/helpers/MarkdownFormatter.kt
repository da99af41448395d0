/*
 * Converts a styled SpannableString back into Markdown text by walking it one character at a time.
 * Its spans are filtered and sorted by start. For each character, the opening tags of spans
 * starting there are written before it and the closing tags of spans ending there are written
 * after it. Closing tags come from a shared stack, so correct output depends on spans nesting
 * properly. Each character is escaped, or dropped, before it is written.
 */
package com.vallelix.ui.view.markdown.helpers

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import com.vallelix.ui.view.markdown.spans.OrderedListItemSpan
import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan
import java.util.Stack

object MarkdownFormatter {
    fun spannableToMarkdown(spannableString: SpannableString): String {
        val shiftedSpannableStringBuilder = spannableString.shiftSpanStart()
        val markdownEditorStringBuilder = StringBuilder(shiftedSpannableStringBuilder.length)
        val spansSortedByStart = getSortedSpansByStart(shiftedSpannableStringBuilder)
        // Holds the end tag of every opened span. A non-list span pops the top of the stack at its
        // last character. Because the stack is last-in first-out, the innermost tag is written
        // first, whichever span triggers the pop. List items push an end tag but never pop it.
        val spanEndStack = Stack<String>()

        for (index in shiftedSpannableStringBuilder.indices) {
            val char = shiftedSpannableStringBuilder[index]
            val charBeginTags = mutableListOf<String>()
            val charEndTags = mutableListOf<String>()

            spansSortedByStart.forEach { currentSpan ->
                val spanStart = shiftedSpannableStringBuilder.getSpanStart(currentSpan)
                // getSpanEnd is exclusive, so subtracting one gives the last covered index. For
                // example, a span over [0,2) opens before char 0 and closes after char 1.
                val spanEnd = shiftedSpannableStringBuilder.getSpanEnd(currentSpan) - 1

                if (index == spanStart) {
                    val (beginTag, endTag) = getMarkdownTagBySpanType(currentSpan)
                    charBeginTags.add(beginTag)
                    spanEndStack.push(endTag)
                }

                // List items only get an opening tag
                if (index == spanEnd &&
                    currentSpan !is BulletListItemSpan &&
                    currentSpan !is OrderedListItemSpan
                ) {
                    val endTag = spanEndStack.pop()
                    charEndTags.add(endTag)
                }
            }
            // The order is begin tags, then the character, then end tags, so a one-character span
            // wraps just that character.
            markdownEditorStringBuilder.append(charBeginTags.joinToString(""))
            markdownEditorStringBuilder.append(validateCharWithEdgeCase(char))
            markdownEditorStringBuilder.append(charEndTags.joinToString(""))
        }
        return markdownEditorStringBuilder.toString()
    }

    /**
     * Unknown spans map to empty tags, which are still pushed and popped like any other. Links
     * open with [ and close with ](url). Ordered items use numberHack as both tags.
     */
    private fun getMarkdownTagBySpanType(span: Any): Pair<String, String> =
        when (span) {
            is StrongEmphasisSpan -> Pair("**", "**")
            is EmphasisSpan -> Pair("*", "*")
            is StrikethroughSpan -> Pair("~~", "~~")
            is BulletListItemSpan -> Pair("* ", "* ")
            is OrderedListItemSpan ->
                span.numberHack.let { tag ->
                    Pair(tag, tag)
                }
            is LinkSpan -> Pair("[", "](${span.getURL()})")
            else -> Pair("", "")
        }

    /**
     * Spans are sorted by start, then list items first, then longest first, so tags opening on
     * the same character come out list marker, outer, inner.
     */
    private fun getSortedSpansByStart(shiftedSpannableStringBuilder: SpannableStringBuilder): List<Any> =
        shiftedSpannableStringBuilder
            .getSpans(0, shiftedSpannableStringBuilder.length, Any::class.java)
            .filterSupportedSpanTypes()
            .sortedWith(
                compareBy<Any> { shiftedSpannableStringBuilder.getSpanStart(it) }
                    .thenBy { it !is BulletListItemSpan && it !is OrderedListItemSpan }
                    .thenByDescending { shiftedSpannableStringBuilder.getSpanEnd(it) }
            )

    /**
     * Escaping runs before the zero-width check.
     */
    private fun validateCharWithEdgeCase(char: Char): String =
        escapeSpecialCharacter(char).replaceZeroWidthSpaceWithRegularSpace()

    /**
     * A character equal to any SpecialCharactersMarkdown entry's charValue is prefixed with a
     * backslash; otherwise it is written unchanged.
     */
    private fun escapeSpecialCharacter(char: Char) =
        SpecialCharactersMarkdown.entries.find { it.charValue == char }
            ?.let { escapableChar -> "\\${escapableChar.charValue}" } ?: char.toString()

    /**
     * A zero-width space becomes an empty string, so it is removed from the output; every other
     * string passes through.
     */
    private fun String.replaceZeroWidthSpaceWithRegularSpace() = when (this) {
        "\u200b" -> ""
        else -> this
    }
}
