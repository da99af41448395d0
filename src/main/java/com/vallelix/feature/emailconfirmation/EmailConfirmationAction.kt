/*
 * Defines the closed set of actions for email confirmation, each carrying only the data its step
 * needs; because the class is sealed, a `when` over these actions can be checked for
 * exhaustiveness without an else branch.
 */
package com.vallelix.feature.emailconfirmation

import com.vallelix.feature.emailconfirmation.EmailConfirmationActivity.Companion.NavigationFrom
import com.vallelix.viewmodel.rx.Action

sealed class EmailConfirmationAction : Action {

    data class LoadNetworkProfile(val networkInfo: NetworkInfoModel, val navigationFrom: NavigationFrom) :
        EmailConfirmationAction()

    /**
     * The email is nullable only here, unlike the other actions, so whatever handles this action
     * must accept a missing value.
     */
    data class ValidateEmail(val email: String?) : EmailConfirmationAction()

    data object SkipIt : EmailConfirmationAction()

    data class ConfirmEmailClicked(val email: String) : EmailConfirmationAction()

    data object GoToTimeline : EmailConfirmationAction()

    data class SendEmail(val email: String, val emailConfirmationModel: EmailConfirmationModel) :
        EmailConfirmationAction()

    data class MakeEmailPrimary(val email: String, val emailConfirmationModel: EmailConfirmationModel) :
        EmailConfirmationAction()

    data class ConfirmEmail(val networkEid: String, val userEid: String, val email: String, val token: String) :
        EmailConfirmationAction()
}
