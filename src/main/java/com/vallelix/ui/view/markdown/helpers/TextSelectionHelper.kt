/*
 * Small queries and updates that link the editor's selection to its markdown toolbar.
 */
package com.vallelix.ui.view.markdown.helpers

import com.google.android.material.button.MaterialButton
import com.vallelix.ui.view.markdown.MarkdownEditText

/**
 * Reduces to start != end with a toolbar present; an empty selection or a missing toolbar gives
 * false.
 */
internal fun MarkdownEditText.isTextSelected(
    start: Int,
    end: Int
) = (start != end || markdownToolbar == null || start <= 0) &&
        (start != end && markdownToolbar != null)

/**
 * Does nothing if there is no toolbar or if the view with that id is not a MaterialButton.
 */
internal fun MarkdownEditText.setSelectionState(
    id: Int,
    boolean: Boolean
) {
    (markdownToolbar?.getViewWithId(id) as? MaterialButton)
        ?.isChecked = boolean
}
