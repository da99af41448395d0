/*
 * Lists every outcome the email confirmation flow can emit as a Result: a Loading marker, an Error
 * holding the throwable, and results carrying the loaded profile model, an email validity flag,
 * the clicked email or the server's responses.
 */
package com.vallelix.feature.emailconfirmation

import com.vallelix.module.data.model.api.response.EmailConfirmationResponse
import com.vallelix.module.data.model.api.response.FeedbackResponse
import com.vallelix.viewmodel.rx.Result

sealed class EmailConfirmationResult : Result {
    data object Loading : EmailConfirmationResult()
    data class Error(val throwable: Throwable) : EmailConfirmationResult()
    data class OnLoadNetworkProfile(val emailConfirmationModel: EmailConfirmationModel) : EmailConfirmationResult()
    /**
     * isEmailValid is nullable, so consumers must handle null as a third case besides true and
     * false.
     */
    data class ValidateEmail(val isEmailValid: Boolean?) : EmailConfirmationResult()
    data class OnConfirmEmailClicked(val email: String) : EmailConfirmationResult()
    data class OnEmailVerified(val emailConfirmationResponse: EmailConfirmationResponse) : EmailConfirmationResult()
    data class OnEmailSent(val feedbackResponse: FeedbackResponse) : EmailConfirmationResult()
    data class OnMakeEmailPrimaryDone(val feedbackResponse: FeedbackResponse) : EmailConfirmationResult()
    /**
     * SkipIt and GoToTimeline carry no data, and as data objects they compare equal and print by
     * name.
     */
    data object SkipIt : EmailConfirmationResult()
    data object GoToTimeline : EmailConfirmationResult()
}
