/*
 * This is the result the completion interactor emits. QuizDataLoaded carries a nullable quiz that
 * the reducer stores as is.
 */
package com.vallelix.feature.journeys.page.completion

import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.viewmodel.rx.Result

sealed class JourneyCompletionResult : Result {
    data class QuizDataLoaded(val quiz: JourneysModel.QuizModel?) : JourneyCompletionResult()
}
