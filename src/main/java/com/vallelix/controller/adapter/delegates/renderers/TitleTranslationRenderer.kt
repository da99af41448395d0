/*
 * Shows the translated title in its text view when the item's translation has one, and hides the
 * view otherwise, including when there is no translation at all.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Translatable

class TitleTranslationRenderer<T: Translatable>(
    private val translationTitleTextView: TextView,
) : Renderer<T> {

    override fun render(item: T) {
        when (val title = item.translation?.title) {
            null -> {
                translationTitleTextView.setVisible(false)

            }
            else -> {
                translationTitleTextView.text = title
                translationTitleTextView.setVisible(true)
            }
        }
    }
}
