/*
 * Two payload-free singleton editor events, sealed so a when over them can be exhaustive.
 */
package com.vallelix.ui.view.markdown.controls

sealed class MarkdownEditorEvent {
    data object OnTextSelected : MarkdownEditorEvent()

    data object OnBodyCleared : MarkdownEditorEvent()
}
