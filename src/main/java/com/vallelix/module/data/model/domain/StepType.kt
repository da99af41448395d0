/*
 * Distinguishes the two step kinds, a page and a question.
 */
package com.vallelix.module.data.model.domain

enum class StepType {
    PAGE,
    QUESTION
}
