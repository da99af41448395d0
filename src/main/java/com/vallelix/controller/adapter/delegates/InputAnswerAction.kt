/*
 * Names the events an answer row reports: add a row, text edited at a position, or remove a row.
 */
package com.vallelix.controller.adapter.delegates

sealed class InputAnswerAction {
    data object AddAnswer : InputAnswerAction()
    data class AnswerTextChanged(val position: Int, val text: String?) : InputAnswerAction()
    data class RemoveAnswer(val position: Int) : InputAnswerAction()
}
