/*
 * Toggles the see-original and see-translation views from an item's translation state. When
 * translation display is enabled, it restyles a text label, wires the see-original click and shows
 * that label.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.vallelix.extensions.setVisible
import com.vallelix.ui.models.Message
import com.vallelix.ui.models.Translatable
import nl.vallelix.talpabackstage.R

class SeeOriginalRenderer<T : Translatable>(
    private val context: Context,
    view: View?,
    private val seeTranslationsView: LinearLayout? = null,
    private val seeOriginalView: LinearLayout? = null,
    private val seeOriginalClickListener: (Message) -> Unit = {},
    private val translationVisibilityEnabled: Boolean = false,
) : Renderer<T> {

    // Looked up once from the view passed in; both stay null when that view is null.
    private val seeTranslationImageView: ImageView? = view?.findViewById(R.id.seeTranslationImageView)
    private val seeTranslationTextView: TextView? = view?.findViewById(R.id.seeTranslationTextView)

    override fun render(item: T) {
        // Exactly one applies per item: see-original when a translation exists, see-translation
        // only when none exists and the feature is enabled.
        seeOriginalView?.isVisible = item.translation != null
        seeTranslationsView?.isVisible = translationVisibilityEnabled && item.translation == null

        // The icon tint is applied on every call, even when the feature is disabled.
        val translationIconColor =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.dodger_blue))

        seeTranslationImageView?.imageTintList = translationIconColor

        if (translationVisibilityEnabled) {
            seeTranslationTextView?.text = context.getString(R.string.SEE_ORIGINAL)
            seeTranslationTextView?.setTextColor(translationIconColor)

            seeOriginalView?.setOnClickListener {
                // The click casts the item to Message, so with the feature on, T must be a
                // Message.
                seeOriginalClickListener.invoke(item as Message)
            }
        }

        // The label is shown exactly when the feature is enabled, matching the text set above.
        seeTranslationTextView?.setVisible(translationVisibilityEnabled)
    }
}
