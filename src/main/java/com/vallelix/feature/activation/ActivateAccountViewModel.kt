/*
 * Turns account-activation screen events into actions posted to the interactor, and folds the
 * interactor's results into an ActivateAccountState through stateReducer, copying the previous
 * state with only the affected fields changed. OneShot fields carry one-time events (submitData,
 * activationDone, error) alongside plain form values. The activate flow runs in two steps: the
 * ActivateAccountClicked result only raises the submitData event and turns loading on. The
 * SubmitData action itself is posted by a separate submitData call, which receives the model and
 * field values as arguments rather than reading them from state.
 */
package com.vallelix.feature.activation

import com.vallelix.extensions.empty
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ActivateAccountViewModel @Inject constructor(
    interactor: ActivateAccountInteractor,
    private val logger: Logger,
) : CoViewModel<Action, Result, ActivateAccountState>(interactor) {

    /**
     * The form starts with the password already flagged PasswordEmpty, the confirm field without
     * an error, both consent boxes unticked and loading off.
     */
    override fun getDefaultState(): ActivateAccountState = ActivateAccountState(
        accountDataModel = null,
        networkThumbnail = OneShot.empty(),
        networkName = OneShot.empty(),
        privacyStatement = OneShot.empty(),
        termCondition = OneShot.empty(),
        firstName = String.empty(),
        lastName = String.empty(),
        password = PasswordFieldState(String.empty(), PasswordValidation.PasswordEmpty),
        confirmPassword = PasswordFieldState(String.empty()),
        hasAcceptedTermsAndConditions = false,
        hasAcceptedPrivacyPolicy = false,
        error = OneShot.empty(),
        submitData = OneShot.empty(),
        activationDone = OneShot.empty(),
        isLoading = OneShot(false)
    )

    override fun stateReducer(): (ActivateAccountState, Result) -> ActivateAccountState = { prevState, result ->
        when (result) {
            is ActivateAccountResult.FirstNameChanged -> {
                prevState.copy(firstName = result.firstName)
            }

            is ActivateAccountResult.LastNameChanged -> {
                prevState.copy(lastName = result.lastName)
            }

            is ActivateAccountResult.PasswordChanged -> {
                val password = PasswordFieldState(
                    value = result.password,
                    error = result.error
                )
                // A new password rechecks the existing confirm value, but a mismatch is flagged
                // only when confirm is non-empty: confirm "abc" with password "abcd" gives
                // ConfirmPasswordMismatch, while an empty confirm gives null.
                val cPassword =
                    PasswordFieldState(
                        value = prevState.confirmPassword.value,
                        error = if ((prevState.confirmPassword.value).isNotEmpty() && prevState.confirmPassword.value != result.password) {
                            PasswordValidation.ConfirmPasswordMismatch
                        } else {
                            null
                        })
                prevState.copy(
                    password = password,
                    confirmPassword = cPassword
                )
            }

            is ActivateAccountResult.ConfirmPasswordChanged -> {
                // Unlike the password branch, an empty confirm value is still compared. Password
                // "abc" with confirm "" gives ConfirmPasswordMismatch, and only when both are
                // equal, including both empty, is the error null.
                val confirmPassword =
                    PasswordFieldState(
                        value = result.confirmPassword,
                        error = if (prevState.password.value != result.confirmPassword) {
                            PasswordValidation.ConfirmPasswordMismatch
                        } else {
                            null
                        }
                    )
                prevState.copy(
                    confirmPassword = confirmPassword
                )
            }

            is ActivateAccountResult.TermsConditionChecked -> {
                prevState.copy(
                    hasAcceptedTermsAndConditions = result.isChecked
                )
            }

            is ActivateAccountResult.PrivacyChecked -> {
                prevState.copy(
                    hasAcceptedPrivacyPolicy = result.isChecked
                )
            }

            // Loading is set here and cleared when the activation is done or an error arrives.
            ActivateAccountResult.ActivateAccountClicked -> {
                prevState.copy(submitData = OneShot(Unit), isLoading = OneShot(true))
            }

            ActivateAccountResult.ActivateAccountDone -> {
                prevState.copy(activationDone = OneShot(Unit), isLoading = OneShot(false))
            }

            is ActivateAccountResult.OnInitData -> {
                // A missing thumbnail, network name or first name becomes an empty string, and the
                // last name is not taken from the model. A consent box counts as accepted when its
                // response is null, so a null termsResponse leaves hasAcceptedTermsAndConditions
                // true and needs no tick.
                prevState.copy(
                    accountDataModel = result.accountDataModel,
                    networkThumbnail = OneShot(result.accountDataModel.thumbnail ?: ""),
                    privacyStatement = OneShot(result.accountDataModel.privacyStatementResponse),
                    termCondition = OneShot(result.accountDataModel.termsResponse),
                    networkName = OneShot(result.accountDataModel.networkName ?: ""),
                    firstName = result.accountDataModel.firstName ?: "",
                    hasAcceptedTermsAndConditions = result.accountDataModel.termsResponse == null,
                    hasAcceptedPrivacyPolicy = result.accountDataModel.privacyStatementResponse == null
                )
            }

            is ActivateAccountResult.OnError -> {
                prevState.copy(
                    error = OneShot(result.error),
                    isLoading = OneShot(false)
                )
            }

            else -> {
                // An unrecognised result is reported through the logger, and the state stays as it
                // was, returned as a copy.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                prevState.copy()
            }
        }
    }

    /**
     * The interactor's OnInitData result is what fills the form and consent flags from this model.
     */
    fun initData(activateAccountUIModel: ActivateAccountUIModel) {
        postAction(ActivateAccountAction.InitData(activateAccountUIModel))
    }

    fun firstNameChanged(firstName: String) {
        postAction(ActivateAccountAction.FirstNameChanged(firstName))
    }

    fun lastNameChanged(lastName: String) {
        postAction(ActivateAccountAction.LastNameChanged(lastName))
    }

    fun passwordChanged(password: String) {
        postAction(ActivateAccountAction.PasswordChanged(password))
    }

    fun confirmPasswordChanged(confirmedPassword: String) {
        postAction(ActivateAccountAction.ConfirmPasswordChanged(confirmedPassword))
    }

    fun termCheckChanged(checked: Boolean) {
        postAction(ActivateAccountAction.TermsChecked(checked))
    }

    fun privacyCheckChanged(checked: Boolean) {
        postAction(ActivateAccountAction.PrivacyChecked(checked))
    }

    /**
     * Only posts the click. The reducer answers by setting submitData and loading, and it does not
     * post SubmitData itself.
     */
    fun activateAccountClicked() = postAction(ActivateAccountAction.ActivateAccountClicked)

    fun submitData(
        accountDataModel: ActivateAccountUIModel,
        firstName: String,
        lastName: String,
        password: String
    ) {
        // The user profile eid is sent in the status position of SubmitData.
        val networkEid = accountDataModel.networkEid
        val status = accountDataModel.userProfileEid
        // Each version is null when its response is absent, the same case in which the reducer
        // treats that consent as already given.
        val privacyPolicyVersion = accountDataModel.privacyStatementResponse?.version
        val termsAndConditionsVersion = accountDataModel.termsResponse?.version
        postAction(
            ActivateAccountAction.SubmitData(
                networkEid,
                status,
                firstName,
                lastName,
                privacyPolicyVersion,
                termsAndConditionsVersion,
                password
            )
        )
    }
}
