/*
 * Makes the see-translation view visible and clickable only when translation display is enabled
 * and the item offers a TRANSLATE option.
 */
package com.vallelix.controller.adapter.delegates.renderers

import android.widget.LinearLayout
import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.domain.OptionType
import com.vallelix.ui.models.HasEmbeddedOptions
import com.vallelix.ui.models.Message

class SeeTranslationRenderer(
    private val seeTranslationsView: LinearLayout? = null,
    private val seeTranslationClickListener: (Message) -> Unit = {},
    private val translationVisibilityEnabled: Boolean = false,
) : Renderer<HasEmbeddedOptions> {
    override fun render(item: HasEmbeddedOptions) {
        when {
            translationVisibilityEnabled && item.options.contains(OptionType.TRANSLATE) -> {
                seeTranslationsView?.setVisible(true)
                // Casts to Message, so items reaching this branch must be Message instances.
                seeTranslationsView?.setOnClickListener { seeTranslationClickListener(item as Message) }
            }
            else -> {
                seeTranslationsView?.setVisible(false)
                // Clearing the listener stops a view bound earlier to a translatable item from
                // firing a click for this one.
                seeTranslationsView?.setOnClickListener(null)
            }
        }
    }
}
