/*
 * A sealed set of Result types carrying form edits, checkbox toggles, submission, completion and
 * errors, so a when over them can be exhaustive without an else branch.
 */
package com.vallelix.feature.activation

import com.vallelix.viewmodel.rx.Result

sealed class ActivateAccountResult : Result {
    data class OnInitData(val accountDataModel: ActivateAccountUIModel) : ActivateAccountResult()
    data class FirstNameChanged(val firstName: String) : ActivateAccountResult()
    data class LastNameChanged(val lastName: String) : ActivateAccountResult()
    /**
     * Pairs the new password with a nullable PasswordValidation, so a result may carry no
     * validation value.
     */
    data class PasswordChanged(
        val password: String,
        val error: PasswordValidation?,
    ) : ActivateAccountResult()

    data class ConfirmPasswordChanged(val confirmPassword: String) : ActivateAccountResult()
    data class TermsConditionChecked(val isChecked: Boolean) : ActivateAccountResult()
    data class PrivacyChecked(val isChecked: Boolean) : ActivateAccountResult()
    data object ActivateAccountClicked : ActivateAccountResult()
    data class OnError(val error: Throwable) : ActivateAccountResult()
    data object ActivateAccountDone : ActivateAccountResult()
}
