/*
 * Display state of one quiz choice, with mutable selection and answer flags.
 */
package com.vallelix.feature.journeys.quiz

data class ChoiceUiModel(
    val eid: String,
    val text: String,
    var isSelected: Boolean,
    var isCorrectAnswer: Boolean?
)
