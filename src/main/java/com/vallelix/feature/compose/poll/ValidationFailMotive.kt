/*
 * Describes why poll validation failed: either no recipient, or field errors that carry the
 * answers plus flags for highlighting the question and description.
 */
package com.vallelix.feature.compose.poll

import com.vallelix.ui.models.InputAnswerUiModel

sealed class ValidationFailMotive {
    /**
     * Has no data, since a missing recipient leaves no field to highlight.
     */
    data object MissingRecipient : ValidationFailMotive()

    data class CharLimitExceeded(
        override val answers: List<InputAnswerUiModel>,
        override val questionHasError: Boolean,
        override val descriptionHasError: Boolean
    ) : ValidationFailMotive(), ErrorWithHighlights

    /**
     * It has the same fields as CharLimitExceeded, so the two cases differ only in their type.
     */
    data class MissingFields(
        override val answers: List<InputAnswerUiModel>,
        override val questionHasError: Boolean,
        override val descriptionHasError: Boolean
    ) : ValidationFailMotive(), ErrorWithHighlights
}
