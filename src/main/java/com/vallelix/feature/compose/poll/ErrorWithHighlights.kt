/*
 * Describes a form error as answer UI models plus question and description error flags.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.ui.models.InputAnswerUiModel

interface ErrorWithHighlights {
    val answers: List<InputAnswerUiModel>
    val questionHasError: Boolean
    val descriptionHasError: Boolean
}
