package com.vallelix.ui.models

/**
 * One answer field of the poll composer. The last field, the one that adds a new line when typed
 * in, has withNewLine set; missing and exceeded mark the validation errors shown on it.
 */
data class InputAnswerUiModel(
    private val withNewLine: Boolean,
    private val missing: Boolean = false,
    private val exceeded: Boolean = false,
    val title: String? = null,
) {
    /** The answer text, as typed. */
    val text: String? get() = title

    fun isLastItem(): Boolean = withNewLine

    fun isMissing(): Boolean = missing

    fun isExceeded(): Boolean = exceeded
}
