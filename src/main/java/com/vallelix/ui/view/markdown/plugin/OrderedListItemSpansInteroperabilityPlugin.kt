/*
 * Wraps the span factory already registered for commonmark ListItem nodes and passes its result
 * through. The one exception is the library's ordered-list span, which is swapped for the app's
 * own OrderedListItemSpan. The new span is built from the item's number and the same theme, and
 * bullet items stay untouched.
 */
package com.vallelix.ui.view.markdown.plugin

import com.vallelix.ui.view.markdown.spans.OrderedListItemSpan
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.CoreProps
import org.commonmark.node.ListItem

/**
 * A plugin to make sure our [OrderedListItemSpan] interacts properly with the default
 * [io.noties.markwon.core.spans.OrderedListItemSpan].
 */
class OrderedListItemSpansInteroperabilityPlugin() : AbstractMarkwonPlugin() {
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Captured before replacement so the new factory can delegate to it; if no ListItem
        // factory is registered yet, this is null and the new factory yields no span.
        val listItemSpanFactory = builder.getFactory(ListItem::class.java)
        builder.setFactory(ListItem::class.java) { configuration, props ->
            var span: Any? = listItemSpanFactory?.getSpans(configuration, props)
            if (span is io.noties.markwon.core.spans.OrderedListItemSpan) {
                val number = CoreProps.ORDERED_LIST_ITEM_NUMBER.require(props)
                // Item number 3 gives the text "3. " and isListStart false; only item 1 marks a
                // list start.
                val formattedNumber: String = "$number. "
                span = OrderedListItemSpan(
                    theme = configuration.theme(),
                    number = formattedNumber,
                    isListStart = number == 1
                )
            }
            span
        }
    }

    companion object {
        @JvmStatic
        fun create(): OrderedListItemSpansInteroperabilityPlugin =
            OrderedListItemSpansInteroperabilityPlugin()
    }
}
