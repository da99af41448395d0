/*
 * Actions the quiz screen can request: loading a step's quiz, submitting a chosen answer, and
 * subscribing by eid.
 */
package com.vallelix.feature.journeys.quiz

sealed class QuizAction {
    data class FetchQuiz(val journeyEid: String, val stepEid: String) : QuizAction()
    data class SubmitAnswer(
        val journeyEid: String,
        val stepEid: String,
        val choiceEid: String
    ) : QuizAction()

    data class SubscribeToData(val eid: String) : QuizAction()
}
