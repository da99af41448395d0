/*
 * Shows either a message's original title and body or its translation, and sets the toggle's label
 * and tint to match. render derives hasTranslation from item.translation, then updates the toggle,
 * the divider line, the title and the body in that order. A translated title or body that is null
 * or blank falls back to the original.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.ui.models.Translatable
import com.vallelix.ui.models.Translation
import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView
import nl.vallelix.talpabackstage.R

class BodyTitleTranslationRenderer<T>(
    private val context: Context,
    private val bodyHtmlTextView: HtmlTextView,
    private val titleTextView: TextView,
    private val seeTranslationImageView: ImageView,
    private val seeTranslationTextView: TextView,
    private val translationLineView: View
) : Renderer<T> where T : Translatable, T : HasBodyModel, T : HasTitleModel {

    override fun render(item: T) {
        val translation = item.translation
        val hasTranslation = translation != null

        renderSeeTranslationViews(hasTranslation)

        translationLineView.isVisible = hasTranslation

        // For example, a translation whose title is "  " still shows item.title.
        val title = if (translation != null) {
            translation.title?.takeIf { it.isNotBlank() } ?: item.title
        } else {
            item.title
        }
        titleTextView.text = title

        renderBody(translation, item)
    }

    /**
     * The caller passes hasTranslation here. When a translation is shown the toggle reads
     * SEE_ORIGINAL in dodger_blue; otherwise it reads SEE_TRANSLATION in grey_icon.
     */
    private fun renderSeeTranslationViews(isOriginalText: Boolean) {
        val textColor = if (isOriginalText) R.color.dodger_blue else R.color.grey_icon
        val textColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, textColor))
        seeTranslationImageView.imageTintList = textColorStateList
        val textResourceId = if (isOriginalText) R.string.SEE_ORIGINAL else R.string.SEE_TRANSLATION
        seeTranslationTextView.text = context.getString(textResourceId)
    }

    private fun renderBody(translation: Translation?, translatable: T) {
        // A blank translated body counts as absent, so the original body is used.
        val body = translation?.body?.takeIf { it.isNotBlank() }
        if (body != null) {
            // Translated text goes through setHtml only when the translation is flagged as HTML;
            // otherwise it is set as plain text.
            if (translation?.isHtml == true) {
                bodyHtmlTextView.setHtml(body)
            } else {
                bodyHtmlTextView.setText(body)
            }
        } else {
            // The original body is always rendered as HTML.
            bodyHtmlTextView.setHtml(translatable.body)
        }
    }
}
