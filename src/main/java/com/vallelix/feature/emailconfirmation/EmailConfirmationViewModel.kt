/*
 * Turns screen calls into EmailConfirmationAction values posted to the CoViewModel base, which is
 * given the interactor. stateReducer folds each EmailConfirmationResult into a copy of the
 * previous EmailConfirmationState. Loading sets isLoading, and profile load, primary-email
 * completion, verification and errors clear it. The skip and timeline events read navigationFrom
 * from the stored model, so loadNetworkProfile has to run first or those events carry null.
 */
package com.vallelix.feature.emailconfirmation

import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EmailConfirmationViewModel @Inject constructor(
    interactor: EmailConfirmationInteractor,
    private val logger: Logger,
) : CoViewModel<Action, Result, EmailConfirmationState>(
    interactor,
) {

    /**
     * Starts with no model, all OneShot fields empty and isEmailValid false rather than null.
     */
    override fun getDefaultState() = EmailConfirmationState(
        skipIt = OneShot.Companion.empty(),
        goToTimeline = OneShot.Companion.empty(),
        isEmailValid = false,
        emailConfirmationModel = null,
        confirmEmailClicked = OneShot.Companion.empty<Unit>(),
        error = OneShot.Companion.empty<Throwable>(),
        onEmailSent = OneShot.Companion.empty<Unit>(),
        onMakeEmailPrimaryDone = OneShot.Companion.empty<Unit>(),
        onEmailConfirmationDone = OneShot.Companion.empty<Unit>(),
        triggerConfirmEmail = OneShot.Companion.empty<EmailConfirmationModel>(),
        isLoading = false,
    )

    override fun stateReducer(): (EmailConfirmationState, Result) -> EmailConfirmationState = { prevState, result ->
        when (result) {
            is EmailConfirmationResult.ValidateEmail -> {
                prevState.copy(isEmailValid = result.isEmailValid)
            }
            is EmailConfirmationResult.SkipIt -> {
                // navigationFrom comes from the loaded model and is null if no profile has been
                // loaded yet.
                prevState.copy(skipIt = OneShot(prevState.emailConfirmationModel?.navigationFrom))
            }
            is EmailConfirmationResult.OnLoadNetworkProfile -> {
                prevState.copy(
                    emailConfirmationModel = result.emailConfirmationModel,
                    triggerConfirmEmail = if (result.emailConfirmationModel.detectIfEmailVerifyRequired()) {
                        OneShot(result.emailConfirmationModel)
                    } else {
                        OneShot.Companion.empty()
                    },
                    isLoading = false
                )
            }
            is EmailConfirmationResult.Loading -> {
                prevState.copy(isLoading = true)
            }
            is EmailConfirmationResult.OnConfirmEmailClicked -> {
                // Records the entered email as emailToConfirm on the stored model. If no model is
                // loaded, the model stays null, but confirmEmailClicked still fires.
                prevState.copy(
                    emailConfirmationModel =
                        prevState.emailConfirmationModel?.copy(
                            networkInfo =
                                prevState.emailConfirmationModel.networkInfo.copy(
                                    emailToConfirm = result.email)),
                    confirmEmailClicked = OneShot(Unit)
                )
            }
            is EmailConfirmationResult.OnEmailSent -> {
                prevState.copy(onEmailSent = OneShot(Unit))
            }
            is EmailConfirmationResult.OnMakeEmailPrimaryDone -> {
                prevState.copy(onMakeEmailPrimaryDone = OneShot(Unit), isLoading = false)
            }
            is EmailConfirmationResult.Error -> {
                prevState.copy(error = OneShot(result.throwable), isLoading = false)
            }
            is EmailConfirmationResult.GoToTimeline -> {
                prevState.copy(goToTimeline = OneShot(prevState.emailConfirmationModel?.navigationFrom))
            }
            is EmailConfirmationResult.OnEmailVerified -> {
                prevState.copy(onEmailConfirmationDone = OneShot(Unit), isLoading = false)
            }
            else -> {
                // Results not matched above are reported through the logger, and the state comes
                // back as an unchanged copy.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                prevState.copy()
            }
        }
    }

    /**
     * True only when emailToConfirm and token are both non-null and non-empty.
     */
    private fun EmailConfirmationModel.detectIfEmailVerifyRequired(): Boolean {
        return (networkInfo.emailToConfirm.isNullOrEmpty().not() &&
            networkInfo.token.isNullOrEmpty().not())
    }

    /**
     * Posts the action that loads the profile. Its result stores the model that the later
     * navigation events read navigationFrom from.
     */
    fun loadNetworkProfile(
        navigationFrom: EmailConfirmationActivity.Companion.NavigationFrom,
        networkInfo: NetworkInfoModel,
    ) {
        postAction(
            EmailConfirmationAction.LoadNetworkProfile(
                networkInfo = networkInfo,
                navigationFrom = navigationFrom,
            )
        )
    }

    fun skipIt() {
        postAction(EmailConfirmationAction.SkipIt)
    }

    fun goToTimeline() {
        postAction(EmailConfirmationAction.GoToTimeline)
    }

    fun validateEmail(email: String) {
        postAction(EmailConfirmationAction.ValidateEmail(email))
    }

    /**
     * The reducer copies this email into the stored model's networkInfo.
     */
    fun confirmEmailClicked(email: String) {
        postAction(EmailConfirmationAction.ConfirmEmailClicked(email))
    }

    fun sendEmail(email: String, emailConfirmationModel: EmailConfirmationModel) {
        postAction(EmailConfirmationAction.SendEmail(email, emailConfirmationModel))
    }

    fun confirmEmail(networkEid: String, userEid: String, email: String, token: String) {
        postAction(EmailConfirmationAction.ConfirmEmail(networkEid, userEid, email, token))
    }

    fun makeEmailPrimary(emailConfirmationModel: EmailConfirmationModel?) {
        val email =  emailConfirmationModel?.networkInfo?.emailToConfirm
        // Throws NullPointerException when the model or its emailToConfirm is null, so no action
        // is posted in that case.
        email!!
        postAction(EmailConfirmationAction.MakeEmailPrimary(email, emailConfirmationModel))
    }
}
