/*
 * Holds the activation screen's state: the loaded account model, one-shot events for network
 * details, terms, privacy text, errors, submission, completion and loading, plus the name,
 * password and acceptance inputs. isFormValid combines the inputs into one submit check.
 */
package com.vallelix.feature.activation

import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class ActivateAccountState(
    val accountDataModel: ActivateAccountUIModel?,
    val networkThumbnail: OneShot<String>,
    val networkName: OneShot<String>,
    val privacyStatement: OneShot<PrivacyStatementResponse?>,
    val termCondition: OneShot<TermsResponse?>,
    val firstName: String,
    val lastName: String,
    val password: PasswordFieldState<String>,
    val confirmPassword: PasswordFieldState<String>,
    val hasAcceptedTermsAndConditions: Boolean,
    val hasAcceptedPrivacyPolicy: Boolean,
    val error: OneShot<Throwable>,
    val submitData: OneShot<Unit>,
    val activationDone: OneShot<Unit>,
    val isLoading: OneShot<Boolean>,
) : UiStateWithId by UiStateWithIdDelegate() {
    /**
     * True only when both names contain non-whitespace text, both acceptance flags are set, and
     * each password field is non-blank with a null error; e.g. a password "abc" that carries an
     * error makes it false.
     */
    fun isFormValid() = listOf(firstName, lastName).all { it.isNotBlank() } &&
        listOf(hasAcceptedTermsAndConditions, hasAcceptedPrivacyPolicy).all { it } &&
        listOf(password, confirmPassword).all { it.value.isNotBlank() && it.error == null }
}

/**
 * A password field's text with its validation problem; a null [error] means the value is acceptable.
 */
data class PasswordFieldState<T>(val value: T, val error: PasswordValidation? = null)
