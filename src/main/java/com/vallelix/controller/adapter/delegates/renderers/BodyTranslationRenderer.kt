/*
 * Writes a translation's body into the translation text view, as HTML or plain text according to
 * its isHtml flag.
 */
package com.vallelix.controller.adapter.delegates.renderers

import com.vallelix.ui.models.Translatable
import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView

class BodyTranslationRenderer<T : Translatable>(
    private val translationBodyHtmlTextView: HtmlTextView
) : Renderer<T> {

    override fun render(item: T) {
        // With no translation or a null body the view is left untouched and keeps whatever text it
        // showed before.
        item.translation?.body?.also { body ->
            if (item.translation?.isHtml == true) {
                translationBodyHtmlTextView.setHtml(body)
            } else {
                translationBodyHtmlTextView.setText(body)
            }
        }
    }
}
