/*
 * Cuts Markwon-rendered text down to a character limit right after it is set on a TextView,
 * keeping the spans of the part that stays. The limit can be changed between renders with
 * setMaxLength, and create() starts at Integer.MAX_VALUE, so nothing is cut until a smaller limit
 * is given.
 */
package com.vallelix.controller.adapter.delegates.renderers.markdown

import android.text.SpannableStringBuilder
import android.widget.TextView
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonPlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin

class MarkDownShowMorePlugin(
    private var maxCharLength: Int
) : AbstractMarkwonPlugin() {

    fun setMaxLength(maxCharLength: Int) {
        this.maxCharLength = maxCharLength
    }

    override fun configure(registry: MarkwonPlugin.Registry) {
        registry.require(StrikethroughPlugin::class.java)
    }

    /**
     * Called after [TextView.setText]
     */
    override fun afterSetText(textView: TextView) {
        val text = textView.text
        val length = textView.length()
        // Text exactly at the limit is left as is.
        if (length <= maxCharLength) {
            return
        }

        // With a limit of 100 and 150 characters, characters 0 to 99 are kept and no marker is
        // appended.
        textView.text = createCollapsedString(text, end = maxCharLength)
    }

    private fun createCollapsedString(string: CharSequence, start: Int = 0, end: Int): CharSequence {
        return SpannableStringBuilder(string, start, end)
    }

    companion object {

        @JvmStatic
        fun create() = MarkDownShowMorePlugin(Integer.MAX_VALUE)
    }
}
