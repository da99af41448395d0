package com.vallelix.feature.settings.profile.selection.pronouns

import java.io.Serializable

/**
 * One row of the pronoun picker: a network's predefined pronoun, a custom text, or no pronoun.
 * Serializable so the picked row can travel back in the result intent.
 */
sealed class PronounItemUiModel : Serializable {
    var isSelected: Boolean = false

    data class Predefined(val code: String, val text: String) : PronounItemUiModel()

    data class Custom(var customText: String) : PronounItemUiModel()

    data object None : PronounItemUiModel()
}
