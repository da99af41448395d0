/*
 * Swaps a message's original body for its translation. When the item has a translation, the
 * translation layout is shown and the original body text is set to GONE, and the body, title and
 * "see original" sub-renderers fill their views. Without a translation, only those two
 * visibilities flip back and the sub-renderers are not called.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Translatable
import com.vallelix.ui.view.customView.htmlTextView.HtmlTextView

class TranslationRenderer(
    private val translationLayout: View?,
    private val messageBodyText: TextView,
    translationBodyHtmlTextView: HtmlTextView,
    translationTitleTextView: TextView,
    seeOriginalLayout: LinearLayout? = null,
    seeOriginalDividerLayout: LinearLayout? = null,
    seeOriginalClickListener: (Message) -> Unit = {},
    showSeeOriginal: Boolean = false
) : Renderer<Translatable> {

    private val bodyRenderer = BodyTranslationRenderer<Translatable>(translationBodyHtmlTextView)
    private val titleRenderer = TitleTranslationRenderer<Translatable>(translationTitleTextView)

    // Built once from the body text view's context, so every render uses the same click listener
    // and showSeeOriginal flag given to the constructor.
    private val seeOriginalRenderer = SeeOriginalRenderer<Translatable>(
        messageBodyText.context,
        translationLayout,
        seeOriginalLayout,
        seeOriginalDividerLayout,
        seeOriginalClickListener,
        showSeeOriginal
    )

    override fun render(item: Translatable) {
        translationLayout?.setVisible(item.translation != null)
        messageBodyText.visibility = if (item.translation != null) View.GONE else View.VISIBLE

        if (item.translation != null) {
            bodyRenderer.render(item)
            titleRenderer.render(item)
            seeOriginalRenderer.render(item)
        }
    }
}
