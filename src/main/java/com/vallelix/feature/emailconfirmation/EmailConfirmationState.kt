/*
 * Holds what the email confirmation screen shows: plain values for email validity and loading,
 * plus OneShot fields that the view model sets to signal navigation, errors and completed
 * requests. The extension below builds the screen's model from a network response that may be
 * null.
 */
package com.vallelix.feature.emailconfirmation

import com.vallelix.module.data.model.api.response.NetworkAggregateResponse
import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class EmailConfirmationState(
    val skipIt: OneShot<EmailConfirmationActivity.Companion.NavigationFrom?>,
    val goToTimeline: OneShot<EmailConfirmationActivity.Companion.NavigationFrom?>,
    val isEmailValid: Boolean?,
    val emailConfirmationModel: EmailConfirmationModel?,
    val confirmEmailClicked: OneShot<Unit>,
    val error: OneShot<Throwable>,
    val onEmailSent: OneShot<Unit>,
    val onMakeEmailPrimaryDone: OneShot<Unit>,
    val onEmailConfirmationDone: OneShot<Unit>,
    val triggerConfirmEmail: OneShot<EmailConfirmationModel>,
    val isLoading: Boolean,
) : UiStateWithId by UiStateWithIdDelegate()

/**
 * A null receiver or a missing embedded part gives a model whose userResponse is null; networkInfo
 * and navigationFrom pass through unchanged.
 */
fun NetworkAggregateResponse?.toEmailConfirmationUIModel(
    networkInfo: NetworkInfoModel,
    navigationFrom: EmailConfirmationActivity.Companion.NavigationFrom,
) =
    EmailConfirmationModel(
        networkInfo,
        userResponse = this?.embedded?.networkProfile,
        navigationFrom = navigationFrom,
    )
