/*
 * Shows or hides the duplicate notice for an item, and when it is shown, fills in a formatted
 * description that names the original author with that name in bold.
 */
package com.vallelix.controller.adapter.delegates.renderers.news

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.vallelix.controller.adapter.delegates.renderers.Renderer
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Duplicatable
import com.vallelix.usecase.StringProvider

class DuplicateRenderer(
    private val duplicationContainerView: View,
    private val descriptionTextView: TextView,
    private val stringProvider: StringProvider
) : Renderer<Duplicatable> {

    override fun render(item: Duplicatable) {
        duplicationContainerView.setVisible(item.isDuplicated)

        // When hidden, the description view keeps whatever text it had before.
        if (!item.isDuplicated) return

        // A null author name becomes empty, so the format still gets an argument.
        val authorName = item.originalAuthorName.orEmpty()
        val descriptionText = String.format(stringProvider.duplicateMessageDescription, authorName)
        val styledDescription = SpannableStringBuilder(descriptionText)
        // Only the first occurrence is bolded. With the name "Ann" found at index 10, the span
        // covers 10 to 13. If indexOf finds nothing it returns -1 and no span is added.
        val authorNameStartIndex = descriptionText.indexOf(authorName)
        val authorNameEndIndex = authorNameStartIndex + authorName.length
        if (authorNameStartIndex != ERROR_INDEX && authorNameEndIndex != ERROR_INDEX) {
            styledDescription.setSpan(StyleSpan(Typeface.BOLD), authorNameStartIndex, authorNameEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        descriptionTextView.text = styledDescription
    }

    companion object {
        private const val ERROR_INDEX = -1
    }
}
