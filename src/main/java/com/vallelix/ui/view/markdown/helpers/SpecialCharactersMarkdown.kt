/*
 * Pairs Markdown marker names with the literal character each stands for.
 */
package com.vallelix.ui.view.markdown.helpers

internal enum class SpecialCharactersMarkdown(val charValue: Char) {
    STRIKE('~'),
    ASTERISK('*');
}
