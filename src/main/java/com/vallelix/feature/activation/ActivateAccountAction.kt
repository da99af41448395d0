/*
 * Defines every action the account activation screen can emit, as a sealed hierarchy so a `when`
 * over it can be exhaustive. Field-change actions carry the new input value, SubmitData carries
 * the whole activation request, and ActivateAccountClicked carries nothing.
 */
package com.vallelix.feature.activation

import com.vallelix.viewmodel.rx.Action

sealed class ActivateAccountAction : Action {

    data class InitData(val accountDataModel: ActivateAccountUIModel) : ActivateAccountAction()

    data class FirstNameChanged(val firstName: String) : ActivateAccountAction()

    data class LastNameChanged(val lastName: String) : ActivateAccountAction()

    data class PasswordChanged(val password: String) : ActivateAccountAction()

    data class ConfirmPasswordChanged(val confirmPassword: String) : ActivateAccountAction()

    data class PrivacyChecked(val isChecked: Boolean) : ActivateAccountAction()

    data class TermsChecked(val isChecked: Boolean) : ActivateAccountAction()

    /**
     * Holds everything needed to submit activation; only the two version fields are nullable.
     */
    data class SubmitData(
        val networkEid: String,
        val networkProfileEid: String,
        val firstName: String,
        val lastName: String,
        val privacyStatementVersion: String?,
        val termOfUseVersion: String?,
        val password: String
    ) : ActivateAccountAction()

    /**
     * A data object has no fields and a single instance, so it only signals the click.
     */
    data object ActivateAccountClicked : ActivateAccountAction()
}
