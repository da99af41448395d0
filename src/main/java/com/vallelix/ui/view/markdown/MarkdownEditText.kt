/*
 * Turns a Material text input into a rich-text markdown editor. Bold, italic and strikethrough are
 * stored as span objects on the Editable. List items are stored as bullet or numbered item spans,
 * each anchored on a zero-width space at the start of its line. A toolbar button calls
 * triggerStyle, which either styles the selected range at once or installs a per-style TextWatcher
 * that styles, continues or extends items as the user types; these watchers live in textWatchers
 * and are only attached or detached through tasks posted to the main-looper handler.
 * onSelectionChanged works the other way, reading the spans around the cursor to check or uncheck
 * toolbar buttons and to send editor events, while addOrderedList and onRemoveOrderedListItem keep
 * numbering consistent by swapping spans for freshly numbered ones. setMarkwon must be called
 * before any list, mention or rendering call, and reading markdown detaches every watcher before
 * the spans are converted back to markdown text.
 */
package com.vallelix.ui.view.markdown

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.vallelix.module.data.R
import com.vallelix.ui.view.markdown.controls.MarkdownEditorEvent
import com.vallelix.ui.view.markdown.controls.MarkdownToolbar
import com.vallelix.ui.view.markdown.helpers.MarkdownFormatter
import com.vallelix.ui.view.markdown.helpers.filterSpans
import com.vallelix.ui.view.markdown.helpers.getGivenStylesAt
import com.vallelix.ui.view.markdown.helpers.getStyleSpansType
import com.vallelix.ui.view.markdown.helpers.handleNewLineBetweenSameSpan
import com.vallelix.ui.view.markdown.helpers.isTextSelected
import com.vallelix.ui.view.markdown.helpers.resetStyleFormat
import com.vallelix.ui.view.markdown.helpers.setSelectionState
import com.vallelix.ui.view.markdown.helpers.shiftEmptySpacesInSpans
import com.vallelix.ui.view.markdown.spans.OrderedListItemSpan
import io.noties.markwon.LinkResolverDef
import io.noties.markwon.Markwon
import io.noties.markwon.core.spans.BulletListItemSpan
import io.noties.markwon.core.spans.EmphasisSpan
import io.noties.markwon.core.spans.LinkSpan
import io.noties.markwon.core.spans.StrongEmphasisSpan

@Suppress("unused", "DEPRECATION")
class MarkdownEditText : TextInputEditText {
    /**
     * At most one watcher per style is kept here, so a style's watcher can be found again and
     * detached; entries are only read or written inside tasks posted to handler.
     */
    private val textWatchers: MutableMap<TextStyle, TextWatcher> = mutableMapOf()
    /**
     * Id of the list button that onSelectionChanged last checked, or null; it decides which button
     * gets unchecked when the cursor leaves a list line.
     */
    private var selectedButtonId: Int? = null
    /**
     * Main-looper handler used to defer attaching and detaching watchers until the current call
     * and any text change in progress have finished.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when the ordered-list watcher adds a new item; onSelectionChanged then leaves the
     * ordered-list button checked once, even when the line start holds no list span, and clears
     * the flag.
     */
    private var newItemInOrderedList = false

    constructor(context: Context) : super(context)
    /**
     * The two-argument constructor supplies R.attr.editTextStyle as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * LINK produces no span through triggerStyle or either styliseText; links come only from
     * addMentionSpan.
     */
    enum class TextStyle {
        BOLD, ITALIC, STRIKE, LINK, UNORDERED_LIST, ORDERED_LIST
    }

    /**
     * Supplies the theme for list and link spans and parses plain text in renderMarkdown; because
     * it is lateinit, any such use before setMarkwon throws UninitializedPropertyAccessException.
     */
    private lateinit var markwon: Markwon

    /**
     * Collects spans of the given styles across the whole text, grouped in the order the styles
     * are passed; each style maps to exactly one span class.
     */
    fun Editable.getGivenSpans(vararg span: TextStyle): List<Any> {
        val result = mutableListOf<Any>()
        span.forEach { textStyle ->
            val spans = when (textStyle) {
                TextStyle.UNORDERED_LIST -> getSpans(
                    0,
                    length,
                    BulletListItemSpan::class.java
                )

                TextStyle.ORDERED_LIST -> getSpans(
                    0,
                    length,
                    OrderedListItemSpan::class.java
                )

                TextStyle.BOLD -> getSpans(
                    0,
                    length,
                    StrongEmphasisSpan::class.java
                )

                TextStyle.ITALIC -> getSpans(
                    0,
                    length,
                    EmphasisSpan::class.java
                )

                TextStyle.STRIKE -> getSpans(
                    0,
                    length,
                    StrikethroughSpan::class.java
                )

                TextStyle.LINK -> getSpans(0, length, LinkSpan::class.java)
            }
            result.addAll(spans)
        }
        return result
    }

    /**
     * Same lookup, limited to spans that overlap start..end as Editable.getSpans defines overlap;
     * callers mostly query lineStart..lineStart+1, the single character where a list item span is
     * anchored.
     */
    fun Editable.getGivenSpansAt(
        span: Array<out TextStyle>,
        start: Int,
        end: Int
    ): List<Any> {
        val result = mutableListOf<Any>()
        span.forEach { textStyle ->
            val spans = when (textStyle) {
                TextStyle.UNORDERED_LIST -> getSpans(
                    start,
                    end,
                    BulletListItemSpan::class.java
                )

                TextStyle.ORDERED_LIST -> getSpans(
                    start,
                    end,
                    OrderedListItemSpan::class.java
                )

                TextStyle.BOLD -> getSpans(
                    start,
                    end,
                    StrongEmphasisSpan::class.java
                )

                TextStyle.ITALIC -> getSpans(
                    start,
                    end,
                    EmphasisSpan::class.java
                )

                TextStyle.STRIKE -> getSpans(
                    start,
                    end,
                    StrikethroughSpan::class.java
                )

                TextStyle.LINK -> getSpans(
                    start,
                    end,
                    LinkSpan::class.java
                )
            }
            result.addAll(spans)
        }
        return result
    }

    /**
     * Receives editor events such as OnTextSelected; while it is null, triggerEditorEvent does
     * nothing.
     */
    var markdownEditorEventListener: ((event: MarkdownEditorEvent) -> Unit)? = null

    /**
     * Assigning a toolbar first hands it this view through setMarkdownEditText and then stores it;
     * assigning null only clears the field. Button syncing in onSelectionChanged runs only while a
     * toolbar is set.
     */
    var markdownToolbar: MarkdownToolbar? = null
        set(stylesBar) {
            stylesBar?.setMarkdownEditText(this)
            field = stylesBar
        }

    /**
     * isActive is the button's current state, so true turns the style off and false turns it on.
     * Turning off strips the style from a selection and detaches that style's watcher. Turning on
     * delegates lists to their triggers; other styles are applied at once to a selection, while a
     * bare cursor gets a watcher that styles each character typed afterwards.
     */
    fun triggerStyle(textStyle: TextStyle, isActive: Boolean) {
        if (isActive) {
            if (isTextSelected(selectionStart, selectionEnd)) {
                removeTextStyle(textStyle)
            }
            removeTextWatchers(textStyle)
        } else {
            when (textStyle) {
                TextStyle.UNORDERED_LIST -> triggerUnOrderedListStyle()
                TextStyle.ORDERED_LIST -> triggerOrderedListStyle()
                else -> {
                    if (isTextSelected(selectionStart, selectionEnd)) {
                        styliseText(textStyle, selectionStart, selectionEnd)
                    } else {
                        addTextWatcher(
                            textStyle,
                            object : TextWatcher {
                                override fun beforeTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    count: Int,
                                    after: Int
                                ) {
                                }

                                override fun onTextChanged(
                                    s: CharSequence?,
                                    start: Int,
                                    before: Int,
                                    count: Int
                                ) {
                                    // Only growth is styled, and only the last inserted character.
                                    // Typing "x" at offset 7 gives start 7, before 0, count 1, so
                                    // offset 7 is styled; a composing replacement of 2 chars by 3
                                    // at offset 4 styles offset 6.
                                    if (before < count) {
                                        styliseText(
                                            textStyle,
                                            start + count - 1
                                        )
                                    }
                                }

                                override fun afterTextChanged(s: Editable?) {}
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Detaches each span from the current text; while text is null, nothing is removed.
     */
    private fun removeSpans(spans: List<Any>) {
        spans.forEach { span ->
            text?.removeSpan(span)
        }
    }

    /**
     * Start offset of the most recently created bullet item; the unordered-list watcher reads it
     * to stretch that item's span when a line wraps.
     */
    private var bulletSpanStart = 0
    /**
     * Turns the cursor's line into a bullet item and starts the watcher that continues the list on
     * Enter. Only the line's first character is checked for existing items, and numbered items
     * found there are dropped, so the two list styles swap rather than stack.
     */
    private fun triggerUnOrderedListStyle() {
        val currentCursorLine = getCurrentCursorLine()
        val lineStartOffset = layout.getLineStart(currentCursorLine)
        val spans = text!!.getGivenSpansAt(
            arrayOf(TextStyle.UNORDERED_LIST, TextStyle.ORDERED_LIST),
            lineStartOffset,
            lineStartOffset + 1
        )
        removeSpans(spans.filterIsInstance<OrderedListItemSpan>())
        val bulletListItemSpans = spans.filterIsInstance<BulletListItemSpan>()
        // A new bullet is made when the line has none yet, or when the line start is the very end
        // of the text (an empty last line, where lineStartOffset equals length and no character
        // exists to hold a span).
        if (text!!.length < (lineStartOffset + 1) || bulletListItemSpans.isEmpty()) {
            // The zero-width space gives the item span one invisible character to cover, because
            // an EXCLUSIVE_EXCLUSIVE span over zero characters is not kept; it also shifts the
            // line's text right by one offset.
            text!!.insert(lineStartOffset, "\u200b")
            bulletSpanStart = lineStartOffset
            text!!.setSpan(
                BulletListItemSpan(markwon.configuration().theme(), 0),
                bulletSpanStart, bulletSpanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Registration runs later on the main looper through addTextWatcher.
        addTextWatcher(
            TextStyle.UNORDERED_LIST,
            object : TextWatcher {
                // Line count when the watcher is created; the watcher only acts once the layout
                // reports more lines than this, which happens after Enter or a wrap.
                private var lineCount = this@MarkdownEditText.lineCount
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Fires only for text growth at a collapsed cursor that raised the line count.
                    // lineCount is updated first, so the nested onTextChanged caused by the insert
                    // below compares against the new count.
                    if (before < count && selectionStart == selectionEnd && lineCount < this@MarkdownEditText.lineCount) {
                        lineCount = this@MarkdownEditText.lineCount
                        val text = this@MarkdownEditText.text.toString()
                        if (endsWithMultipleNewLine(
                                text.substring(
                                    0,
                                    selectionStart
                                )
                            )
                        ) {
                            // Removal is posted because this watcher is still inside its own
                            // callback.
                            handler.post { removeTextChangedListener(this) }
                        } else if (text.substring(0, selectionStart).endsWithSingleNewLine()) {
                            // A single trailing newline means Enter after a filled item; a new
                            // bullet is anchored on a zero-width space at the cursor, which is the
                            // start of the new line.
                            bulletSpanStart = selectionStart
                            this@MarkdownEditText.text!!.insert(
                                selectionStart,
                                "\u200b"
                            )
                            this@MarkdownEditText.text!!.setSpan(
                                BulletListItemSpan(markwon.configuration().theme(), 0),
                                bulletSpanStart,
                                bulletSpanStart + 1,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            // Otherwise the extra line came from wrapping. Each bullet anchored at
                            // bulletSpanStart is replaced with one running to the cursor, so the
                            // wrapped text stays inside that item.
                            this@MarkdownEditText.text?.getGivenSpansAt(
                                arrayOf(TextStyle.UNORDERED_LIST),
                                bulletSpanStart,
                                bulletSpanStart + 1
                            )!!.forEach { span ->
                                this@MarkdownEditText.text?.removeSpan(span)

                                this@MarkdownEditText.text?.setSpan(
                                    BulletListItemSpan(markwon.configuration().theme(), 0),
                                    bulletSpanStart,
                                    selectionStart,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            }
        )
    }

    /**
     * Counts consecutive Enter key presses; any other key resets it to zero.
     */
    private var enterCount = 0
    /**
     * A second consecutive Enter while a list button is checked ends the list: the line's item
     * spans are removed and the event is consumed, so no newline is inserted. Only a count of
     * exactly 2 acts; with no list button checked, the count keeps rising until another key is
     * pressed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            enterCount++
            if (enterCount == 2) {
                getToolboxButton(R.id.style_button_unordered_list)?.let { button ->
                    if (button.isChecked) {
                        removeListItemSpans()
                        enterCount = 0
                        return true
                    }
                }
                getToolboxButton(R.id.style_button_ordered_list)?.let { button ->
                    if (button.isChecked) {
                        removeListItemSpans()
                        enterCount = 0
                        return true
                    }
                }
            }
        } else {
            enterCount = 0
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Ends the list on the cursor's line. Both list watchers are detached (posted, so after this
     * call), every bullet or numbered span overlapping the line is removed, and the cursor is
     * parked at the line start. Returns early while text or layout is not ready.
     */
    private fun removeListItemSpans() {
        val text = text ?: return
        val layout = layout ?: return
        val currentCursorLine = layout.getLineForOffset(selectionStart)
        val lineStartOffset = layout.getLineStart(currentCursorLine)
        val lineEndOffset = layout.getLineEnd(currentCursorLine)
        removeTextWatchers(TextStyle.UNORDERED_LIST)
        text.getSpans(
            lineStartOffset, lineEndOffset,
            BulletListItemSpan::class.java
        ).forEach { span -> text.removeSpan(span) }
        removeTextWatchers(TextStyle.ORDERED_LIST)
        text.getSpans(
            lineStartOffset, lineEndOffset,
            OrderedListItemSpan::class.java
        ).forEach { span -> text.removeSpan(span) }

        setSelection(lineStartOffset)
    }

    /**
     * Start offset of the most recently created numbered item, shared with the ordered-list
     * watcher's wrap branch.
     */
    private var numberedSpanStart = 0
    /**
     * Ordered counterpart of triggerUnOrderedListStyle: a bullet at the line start is dropped and,
     * when needed, a "1." item is anchored on a zero-width space. Its watcher also renumbers items
     * when they are added or deleted.
     */
    private fun triggerOrderedListStyle() {
        val currentCursorLine = getCurrentCursorLine()
        val lineStartOffset = layout.getLineStart(currentCursorLine)
        val spans = text!!.getGivenSpansAt(
            arrayOf(TextStyle.ORDERED_LIST, TextStyle.UNORDERED_LIST),
            lineStartOffset,
            lineStartOffset + 1
        )
        removeSpans(spans.filterIsInstance<BulletListItemSpan>())
        val orderedListItemSpans = spans.filterIsInstance<OrderedListItemSpan>()
        if (text!!.length < (lineStartOffset + 1) || orderedListItemSpans.isEmpty()) {
            text!!.insert(lineStartOffset, "\u200b")
            numberedSpanStart = lineStartOffset
            // The first item is labelled "1." and gets true as its third argument, as every item
            // numbered 1 does elsewhere in this class.
            text!!.setSpan(
                OrderedListItemSpan(markwon.configuration().theme(), "${1}.", true),
                numberedSpanStart, numberedSpanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        addTextWatcher(
            TextStyle.ORDERED_LIST,
            object : TextWatcher {
                private var lineCount = this@MarkdownEditText.lineCount
                // Snapshot of all numbered spans in text order, taken before each change;
                // afterTextChanged compares against it to detect deleted items.
                private var oldSpans: Array<OrderedListItemSpan> = emptyArray()
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //Cache old spans to compare when determine what number to replace spans
                    oldSpans = text!!
                        .getSpans(0, text!!.length, OrderedListItemSpan::class.java)
                        .sortedBy { text!!.getSpanStart(it) }
                        .toTypedArray()
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Same trigger as the bullet watcher: growth at a collapsed cursor that raised
                    // the line count.
                    if (before < count && selectionStart == selectionEnd && lineCount < this@MarkdownEditText.lineCount) {
                        lineCount = this@MarkdownEditText.lineCount
                        val text = this@MarkdownEditText.text.toString()
                        if (endsWithMultipleNewLine(
                                text.substring(
                                    0,
                                    selectionStart
                                )
                            )
                        ) {
                            handler.post { this@MarkdownEditText.removeTextChangedListener(this) }
                        } else if (text.substring(0, selectionStart).endsWithSingleNewLine()) {
                            // Enter after a filled item: the flag keeps onSelectionChanged from
                            // unchecking the ordered-list button, and addOrderedList numbers the
                            // new item and shifts the following ones.
                            numberedSpanStart = selectionStart
                            newItemInOrderedList = true
                            addOrderedList()
                        } else {
                            // Wrapped line: each span anchored at numberedSpanStart is rebuilt to
                            // reach the cursor, keeping its number, and its third argument is
                            // recomputed from that number by isOrderOne.
                            this@MarkdownEditText.text?.getGivenSpansAt(
                                arrayOf(TextStyle.ORDERED_LIST),
                                numberedSpanStart,
                                numberedSpanStart + 1
                            )!!.forEach { span ->
                                val oldSpan = span as OrderedListItemSpan
                                this@MarkdownEditText.text?.removeSpan(span)
                                this@MarkdownEditText.text?.setSpan(
                                    OrderedListItemSpan(
                                        markwon.configuration().theme(),
                                        oldSpan.number,
                                        isOrderOne(oldSpan.number)
                                    ),
                                    numberedSpanStart,
                                    selectionStart,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                    }
                }

                // Deleting an item's zero-width space collapses its span to zero length, and such
                // spans are dropped here. If spans remain but fewer than before the change, the
                // list is renumbered.
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        var spans =
                            s.getSpans(0, s.length, OrderedListItemSpan::class.java).toMutableList()
                        //Removing spans that it is not ordered list already
                        spans = spans.filter { span ->
                            if (s.getSpanStart(span) == s.getSpanEnd(span)) {
                                s.removeSpan(span)
                                false
                            } else {
                                true
                            }
                        }.toMutableList()
                        // When no numbered span is left at all, renumbering is skipped.
                        if (spans.isNotEmpty() && spans.size < oldSpans.size)
                            onRemoveOrderedListItem(spans.toTypedArray(), oldSpans)

                    }
                }
            }
        )
    }

    /**
     * Inserts a numbered item at the cursor. Its number is one more than the last item starting
     * before the cursor, or 1 if there is none, and items after the cursor that continue that run
     * are bumped by one first. Example: with items 1., 2., 3., Enter after item 1's text gives
     * nextNumber 2; the later items 2. and 3. become 3. and 4., and a new 2. is anchored at the
     * cursor.
     */
    fun addOrderedList() {
        val currentCursorLocation = selectionStart

        text?.let { editableText ->
            val itemSpans = editableText.getSpans(
                0,
                currentCursorLocation,
                OrderedListItemSpan::class.java
            )

            val listItemNumber = if (itemSpans.isEmpty()) {
                // Start a new list
                1
            } else {
                // Get the last item in the list
                if (itemSpans.size > 1) {
                    // Sorting by start makes last() the item nearest before the cursor.
                    itemSpans.sortBy { editableText.getSpanStart(it) }
                }
                // Only the digits of the label are used, so "2." and "2. " both give 2; a label
                // without digits makes toInt throw NumberFormatException.
                val nextNumber = parsed(itemSpans.last().number).toInt() + 1

                val itemSpansToModify = editableText.getSpans(
                    currentCursorLocation,
                    editableText.length,
                    OrderedListItemSpan::class.java
                )

                if (itemSpansToModify.size > 1) {
                    itemSpansToModify.sortBy { editableText.getSpanStart(it) }
                }

                // getSublist keeps only the leading run of non-decreasing numbers from nextNumber
                // on, so a later list restarting at 1 is not renumbered.
                getSublist(itemSpansToModify, true, nextNumber).forEach { currentSpan ->
                    val spanStart = editableText.getSpanStart(currentSpan)
                    val spanEnd = editableText.getSpanEnd(currentSpan)

                    //replace current span with an updated one
                    editableText.removeSpan(currentSpan)
                    // The rebuilt item covers the same range, with its number plus one.
                    editableText.setSpan(
                        OrderedListItemSpan(
                            markwon.configuration().theme(),
                            "${parsed(currentSpan.number).toInt() + 1}. ",
                            nextNumber == 1
                        ),
                        spanStart,
                        spanEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                nextNumber
            }

            //Create a new ordered list item
            editableText.insert(currentCursorLocation, "\u200b")
            // The new span covers only the inserted zero-width space; spans that started at the
            // cursor were pushed past it by the insert, since their start is exclusive.
            editableText.setSpan(
                OrderedListItemSpan(
                    markwon.configuration().theme(),
                    "$listItemNumber.",
                    listItemNumber == 1
                ),
                currentCursorLocation,
                currentCursorLocation + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Renumbers, from 1, the list that lost items, replacing each of its spans with a new one over
     * the same range. Example: items 1., 2., 3. with item 2 deleted leave 1. and 3.; the affected
     * list is [1., 3.], which becomes 1., 2. Other lists keep their numbers.
     */
    fun onRemoveOrderedListItem(
        newSpans: Array<OrderedListItemSpan>,
        oldSpans: Array<OrderedListItemSpan>
    ) {
        var targetNumber = 1
        getCurrentEditedListWhenSpanRemoved(
            sortedSpans = newSpans.sortedWith { span1, span2 ->
                compareValues(text!!.getSpanStart(span1), text!!.getSpanStart(span2))
            },
            oldSpans = oldSpans,
            start = selectionStart,
        ).forEach { spanToEdit ->
            val newSpan = OrderedListItemSpan(
                markwon.configuration().theme(),
                "${targetNumber}. ",
                isOrderOne(targetNumber.toString())
            )

            val start = text!!.getSpanStart(spanToEdit)
            val end = text!!.getSpanEnd(spanToEdit)

            text!!.removeSpan(spanToEdit)
            text!!.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            targetNumber += 1
        }
    }

    /**
     * Picks, from the remaining spans in text order, the list in which the deletion happened. The
     * range runs from that list's first item to just before the next item flagged isListStart,
     * both located relative to the cursor; an empty list comes back when no start can be found.
     */
    private fun getCurrentEditedListWhenSpanRemoved(
        sortedSpans: List<OrderedListItemSpan>,
        oldSpans: Array<OrderedListItemSpan>, start: Int,
    ): List<OrderedListItemSpan> {
        val currentEditedList = mutableListOf<OrderedListItemSpan>()

        // Spans present in the snapshot but missing now are the deleted items, kept in text order;
        // the first of them decides how the start is found below.
        oldSpans.forEach { index ->
            if (!(sortedSpans.contains(index))) currentEditedList.add(index)
        }
        // Index of the last remaining span starting at or before the cursor. An exact hit gives
        // its index; otherwise binarySearch returns -(insertion point)-1, and -index-2 is the
        // insertion point minus one. Example: starts [0, 5] and cursor 4 give -2, so
        // insertionPoint is 0; a cursor before every span gives -1.
        val index = sortedSpans.binarySearch { text!!.getSpanStart(it) - start }
        val insertionPoint = if (index >= 0) index else -index - 2

        // When the deleted item was its list's first, the list now starts at the item that
        // followed it in the snapshot; the result is -1 if there was none or that item is gone
        // too.
        val spanBeforeStart = if (currentEditedList[0].isListStart) {
            oldSpans.getOrNull(oldSpans.indexOf(currentEditedList[0]) + 1)
                ?.let { sortedSpans.indexOf(it) } ?: -1
        } else {
            // Otherwise walk back from insertionPoint to the nearest item flagged isListStart.
            // Reaching index 0 without one moves the start to insertionPoint + 1, and an
            // insertionPoint of -1 stays -1, which yields an empty result.
            var beforeStart = insertionPoint
            while (beforeStart > 0 && !(sortedSpans[beforeStart].isListStart)) {
                beforeStart--
            }
            if (beforeStart == 0 && !(sortedSpans[beforeStart].isListStart)) beforeStart = insertionPoint + 1
            beforeStart
        }

        // The list ends just before the next item flagged isListStart after insertionPoint, or at
        // the end of the spans.
        var spanAfterEnd = insertionPoint + 1
        while (spanAfterEnd < sortedSpans.size && !(sortedSpans[spanAfterEnd].isListStart)) {
            spanAfterEnd++
        }

        // Example: [1., 3.] with insertionPoint 0 gives start 0 and end 2, so both items are
        // renumbered.
        return if (spanBeforeStart >= 0 && spanAfterEnd <= sortedSpans.size) sortedSpans.subList(
            spanBeforeStart,
            spanAfterEnd
        ) else listOf()
    }

    /**
     * Returns the leading items whose numbers never decrease, counting from startNumber when
     * forward is set and from the first span's own number otherwise; duplicate labels are then
     * dropped, keeping the first. Example: numbers 2, 3, 1, 2 read forward from 2 give [2, 3], and
     * 2, 2, 3 also give [2, 3]. Empty input gives an empty list.
     */
    private fun getSublist(
        spans: Array<OrderedListItemSpan>,
        forward: Boolean = false,
        startNumber: Int = -1
    ): List<OrderedListItemSpan> {

        var current = if (spans.isEmpty()) null else if (forward) {
            startNumber
        } else {
            parsed(spans[0].number).toInt()
        }

        return spans.takeWhile { span ->
            var result = false
            if (current != null) {
                val spanNumber = parsed(span.number).toInt()
                if (spanNumber >= current) {
                    current = spanNumber
                    result = true
                }
            }
            result
        }.toMutableList()
            .distinctBy { span -> span.number }
    }

    /**
     * Strips every non-digit character, so "12. " becomes "12"; a label without digits gives an
     * empty string.
     */
    private fun parsed(word: String): String {
        return word.replace("[^0-9]".toRegex(), "")
    }

    /**
     * True only when the label's digits are exactly "1": "1." and "1. " match, but "01." does not.
     */
    private fun isOrderOne(word: String): Boolean {
        return word.replace("[^0-9]".toRegex(), "") == "1"
    }

    fun addMentionSpan(userName: String, link: String, start: Int, end: Int) {
        // Without a user name the link itself is shown
        val finalText = userName.ifEmpty { link }
        text!!.replace(start, end, finalText)
        text!!.setSpan(
            LinkSpan(markwon.configuration().theme(), link, LinkResolverDef()),
            start,
            start + finalText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Finds where the run of a style that the character at start would join begins, possibly on
     * earlier lines. On each line it takes the overlapping span of that style that ends furthest
     * right. A span ending before start stops the search, a span starting inside the line gives
     * its start, and a span reaching the line start moves to the previous line. Lines are counted
     * from the cursor position, not from start.
     */
    private fun findStartOfSpanFromEndNew(editable: Editable, start: Int, style: TextStyle): Int {
        var newStart = start
        var currentCursorLine = getCurrentCursorLine()
        do {
            val startOfLine = layout.getLineStart(currentCursorLine)
            val givenSpanAfterFormatting = editable.getGivenSpansAt(
                arrayOf(style),
                startOfLine,
                newStart
            ).let { spans ->
                when (spans.size) {
                    0 -> null
                    1 -> spans.first()
                    else -> spans.maxByOrNull { text!!.getSpanEnd(it) }
                }
            }
            when {
                // No span of the style in this part of the line, so the current newStart is
                // returned; on the first pass that is start itself.
                givenSpanAfterFormatting == null -> break
                isSpanOfType(style, givenSpanAfterFormatting) && text!!.getSpanEnd(
                    givenSpanAfterFormatting
                ) < start -> break
                isSpanOfType(
                    style,
                    givenSpanAfterFormatting
                ) && text!!.getSpanStart(givenSpanAfterFormatting) > startOfLine -> {
                    newStart = text!!.getSpanStart(givenSpanAfterFormatting)
                    break
                }

                isSpanOfType(style, givenSpanAfterFormatting) -> {
                    // The span reaches back to the line start, so keep searching on the previous line
                    newStart = startOfLine
                    currentCursorLine--
                }

                else -> {
                    // Styles that isSpanOfType does not cover end here, with the first such span's
                    // start, or start when there is none.
                    newStart =
                        editable.getGivenSpansAt(
                            arrayOf(style),
                            startOfLine,
                            start,
                        ).firstOrNull()?.let { text!!.getSpanStart(it) }
                            ?: start
                    break
                }
            }
        } while (currentCursorLine >= 0)

        return newStart
    }

    /**
     * Only the three character styles can match; list and link styles always give false.
     */
    private fun isSpanOfType(style: TextStyle, span: Any?): Boolean {
        return (style == TextStyle.BOLD && span is StrongEmphasisSpan) ||
            (style == TextStyle.ITALIC && span is EmphasisSpan) ||
            (style == TextStyle.STRIKE && span is StrikethroughSpan)
    }

    /**
     * Extends the style over the single character at start, merging it with an adjoining run.
     * Example: bold covers 0..5 and "!" is typed at 5 on a line starting at 0. The run start is 0,
     * the old 0..5 span is removed because it ends at or before 5, and one bold span 0..6 takes
     * its place.
     */
    private fun styliseText(style: TextStyle, start: Int) {
        //assuming this method is never invoked with spans more than one char at a time.
        val startOfFormatting = when {
            style != TextStyle.BOLD && style != TextStyle.ITALIC && style != TextStyle.STRIKE -> 0
            start > 0 -> findStartOfSpanFromEndNew(text!!, start, style)
            else -> 0
        }
        // Spans of the style ending at or before start are dropped before the merged span is set,
        // so a run stays one span instead of a chain of one-character spans; spans reaching past
        // start are left as they are.
        when (style) {
            TextStyle.BOLD -> {
                text!!.getGivenSpansAt(
                    arrayOf(style),
                    startOfFormatting,
                    start + 1
                ).forEach { existingSpan ->
                    if (text!!.getSpanEnd(existingSpan) <= start) {
                        text!!.removeSpan(existingSpan)
                    }
                }
                text!!.setSpan(
                    StrongEmphasisSpan(),
                    startOfFormatting,
                    start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            TextStyle.ITALIC -> {
                text!!.getGivenSpansAt(
                    arrayOf(style),
                    startOfFormatting,
                    start + 1
                ).forEach { existingSpan ->
                    if (text!!.getSpanEnd(existingSpan) <= start) {
                        text!!.removeSpan(existingSpan)
                    }
                }
                text!!.setSpan(
                    EmphasisSpan(),
                    startOfFormatting,
                    start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            TextStyle.STRIKE -> {
                text!!.getGivenSpansAt(
                    arrayOf(style),
                    startOfFormatting,
                    start + 1
                ).forEach { existingSpan ->
                    if (text!!.getSpanEnd(existingSpan) <= start) {
                        text!!.removeSpan(existingSpan)
                    }
                }
                text!!.setSpan(
                    StrikethroughSpan(),
                    startOfFormatting,
                    start + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            TextStyle.LINK -> Unit
            TextStyle.UNORDERED_LIST -> Unit
            TextStyle.ORDERED_LIST -> Unit
        }
    }

    /**
     * Only character styles are reset, through resetStyleFormat; list and link styles are not
     * touched here.
     */
    private fun removeTextStyle(textStyle: TextStyle) {
        when (textStyle) {
            TextStyle.BOLD, TextStyle.ITALIC, TextStyle.STRIKE -> resetStyleFormat(
                textStyle
            )

            else -> Unit
        }
    }

    /**
     * Applies the style to the selected range with the span object built by getStyleSpansType;
     * list and link styles add nothing.
     */
    private fun styliseText(style: TextStyle, start: Int, end: Int) {
        when (style) {
            TextStyle.BOLD -> text!!.setSpan(
                getStyleSpansType(style),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            TextStyle.ITALIC -> text!!.setSpan(
                getStyleSpansType(style),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            TextStyle.STRIKE -> text!!.setSpan(
                getStyleSpansType(style),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            TextStyle.LINK -> Unit
            TextStyle.UNORDERED_LIST -> Unit
            TextStyle.ORDERED_LIST -> Unit
        }
    }

    /**
     * Reading this property has side effects. Every style watcher is scheduled for removal, the
     * filterSpans and handleNewLineBetweenSameSpan helpers run on the view's live text, and
     * shiftEmptySpacesInSpans works on a SpannableString copy before that copy is converted.
     */
    val markdown: String?
        get() {
            removeTextWatchers()
            filterSpans()
            handleNewLineBetweenSameSpan()
            val markdown = shiftEmptySpacesInSpans(SpannableString(text))
            return MarkdownFormatter.spannableToMarkdown(markdown)
        }

    /**
     * Overload that takes sample objects rather than styles: for each element, it collects spans
     * of that element's runtime class over start..end. Calls passing an Array of TextStyle bind to
     * the TextStyle overload above, because Kotlin picks the more specific parameter type.
     */
    fun Editable.getGivenSpansAt(
        span: Array<out Any>,
        start: Int,
        end: Int
    ): List<Any> {
        val result = mutableListOf<Any>()
        span.forEach { spanType ->
            getSpans(start, end, spanType.javaClass).forEach { existingSpan ->
                result.add(existingSpan!!)
            }
        }
        return result
    }

    /**
     * Keeps the toolbar in step with the cursor. With a collapsed cursor past offset 0, the line's
     * first character is checked for a list item and selStart..selStart+1 for bold, italic and
     * strike; buttons are set to match, and OnTextSelected is sent if anything was found. A range
     * selection only sends the event, and blank text unchecks all five buttons. Nothing happens
     * without layout or toolbar, or for a cursor at 0 in non-blank text.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        if (layout != null && selStart == selEnd && markdownToolbar != null && selStart > 0) {
            val currentCursorLine = getCurrentCursorLine()
            val lineStartOffset = layout.getLineStart(currentCursorLine)
            val givenListSpans =
                text!!.getGivenSpansAt(
                    arrayOf(TextStyle.UNORDERED_LIST, TextStyle.ORDERED_LIST),
                    lineStartOffset,
                    lineStartOffset + 1
                )
            val styles = getGivenStylesAt(
                arrayOf(
                    TextStyle.BOLD,
                    TextStyle.ITALIC,
                    TextStyle.STRIKE
                ),
                selStart,
                selStart + 1
            )
            if (givenListSpans.isNotEmpty() || styles.isNotEmpty()) {
                triggerEditorEvent(MarkdownEditorEvent.OnTextSelected)
            }
            // Only the first list span found is used; its button is checked and remembered, and
            // selectedButtonId becomes null if that button is missing.
            if (givenListSpans.isNotEmpty()) {
                val span = givenListSpans[0]
                if (span is BulletListItemSpan) {
                    selectedButtonId =
                        getToolboxButton(
                            R.id.style_button_unordered_list
                        )?.apply {
                            if (!isChecked) {
                                isChecked = true
                            }
                        }?.id
                } else if (span is OrderedListItemSpan) {
                    selectedButtonId =
                        getToolboxButton(R.id.style_button_ordered_list)?.apply {
                            if (!isChecked) {
                                isChecked = true
                            }
                        }?.id
                }
            } else {
                // Leaving a list line unchecks the remembered button. The ordered-list button is
                // spared once while newItemInOrderedList is set, and the flag is then cleared.
                if (selectedButtonId == R.id.style_button_unordered_list) {
                    getToolboxButton(selectedButtonId)?.apply {
                        if (isChecked) {
                            isChecked = false
                        }
                    }
                } else if (selectedButtonId == R.id.style_button_ordered_list) {
                    getToolboxButton(selectedButtonId)?.apply {
                        if (isChecked) {
                            if (!newItemInOrderedList) {
                                this.isChecked = false
                            } else {
                                newItemInOrderedList = false
                            }
                        }
                    }
                }
            }
            // Each style button reflects whether its style was found at the cursor.
            mapOf(
                TextStyle.BOLD to R.id.style_button_bold,
                TextStyle.ITALIC to R.id.style_button_italic,
                TextStyle.STRIKE to R.id.style_button_strike
            ).forEach { (style, buttonId) ->
                setSelectionState(buttonId, style in styles)
            }
        } else if (layout != null && markdownToolbar != null && selStart != selEnd && selStart >= 0) {
            triggerEditorEvent(MarkdownEditorEvent.OnTextSelected)
        } else if (layout != null && markdownToolbar != null &&
            text.isNullOrBlank()
        ) {
            // Empty or whitespace-only text resets every toggle and forgets the remembered list
            // button.
            clearToolboxSelection(
                R.id.style_button_bold,
                R.id.style_button_italic,
                R.id.style_button_strike,
                R.id.style_button_ordered_list,
                R.id.style_button_unordered_list
            )
            selectedButtonId = null
        }
    }

    /**
     * Unchecks each id that resolves to a MaterialButton; a toolbar must be set, because
     * markdownToolbar is dereferenced with !!.
     */
    private fun clearToolboxSelection(vararg ids: Int) {
        ids.forEach {
            (markdownToolbar!!.getViewWithId(it) as? MaterialButton)?.isChecked = false
        }
    }

    /**
     * Returns null without markdownToolbar, for a null id, or for a view that is not a
     * MaterialButton.
     */
    private fun getToolboxButton(id: Int?): MaterialButton? =
        id?.let { markdownToolbar?.getViewWithId(id) } as? MaterialButton

    /**
     * Attaching is posted to the main looper, so it happens after the current call and any text
     * change in progress. An earlier watcher held for the style is handed to removeTextWatchers
     * first.
     */
    private fun addTextWatcher(style: TextStyle, watcher: TextWatcher) {
        handler.post {
            if (textWatchers[style] != null) {
                removeTextWatchers(style)
            }
            textWatchers[style] = watcher
            addTextChangedListener(watcher)
        }
    }

    /**
     * Detaches the watcher for one style, or every stored watcher when textStyle is null. Because
     * this runs as a posted task, a watcher still fires for changes made before the task runs.
     */
    private fun removeTextWatchers(textStyle: TextStyle? = null) {
        handler.post {
            // Keys are copied to a list first because entries are removed inside the loop;
            // iterating the live key set would throw ConcurrentModificationException.
            val textStyles = textStyle?.let(::listOf) ?: textWatchers.keys.toList()
            textStyles.forEach { style ->
                textWatchers[style]?.let { watcher ->
                    removeTextChangedListener(watcher)
                    textWatchers.remove(style)
                }
            }
        }
    }

    /**
     * True when the string ends in exactly one newline: "a\n" matches, while "a\n\n" and "a" do
     * not. The "." does not cross newlines, but containsMatchIn only needs the final newline to
     * match.
     */
    fun String.endsWithSingleNewLine(): Boolean {
        val singleNewlineRegex = Regex(".*\n$")
        return singleNewlineRegex.containsMatchIn(this) && !endsWithMultipleNewLine(this)
    }

    private fun endsWithMultipleNewLine(input: String): Boolean {
        val multipleNewlineRegex = Regex(".*\n\n+$")
        return multipleNewlineRegex.containsMatchIn(input)
    }

    /**
     * Line index of the selection start, or -1 when there is no selection or no layout yet.
     */
    private fun getCurrentCursorLine(): Int = when {
        selectionStart == -1 -> -1
        else -> layout?.getLineForOffset(selectionStart) ?: -1
    }

    private fun triggerEditorEvent(event: MarkdownEditorEvent) {
        markdownEditorEventListener?.invoke(event)
    }

    /**
     * Replaces the content without the given watcher seeing the change. The watcher is detached,
     * Markwon's own OrderedListItemSpan.measure is run with this view and the text, the text is
     * rendered, and the cursor moves to the end; only then is the watcher re-attached.
     */
    fun setTextSilently(text: CharSequence, textWatcher: TextWatcher) {
        removeTextChangedListener(textWatcher)
        io.noties.markwon.core.spans.OrderedListItemSpan.measure(this, text)
        renderMarkdown(text)
        setSelection(this.text?.length ?: 0)
        addTextChangedListener(textWatcher)
    }

    /**
     * Only a SpannableString is set unchanged. Any other CharSequence, including a
     * SpannableStringBuilder that already holds spans, is flattened with toString and parsed as
     * markdown by Markwon.
     */
    private fun renderMarkdown(text: CharSequence) {
        when (text) {
            // Already styled text is shown as it is
            is SpannableString -> this.setText(text)
            // Plain text is parsed as markdown first
            else -> this.setText(SpannableStringBuilder(markwon.toMarkdown(text.toString())))
        }
    }

    /**
     * Must be called before any list toggle, mention, markdown rendering or setTextSilently call,
     * since all of these read the lateinit markwon.
     */
    fun setMarkwon(markwon: Markwon) {
        this.markwon = markwon
    }
}
