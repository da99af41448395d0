/*
 * Drives the select-network screen by turning user choices into actions and folding the returned
 * results into a SelectNetworkState of one-shot fields. checkPrimaryEmailRequired and
 * checkCheckNetworkInvite post actions to the interactor, and the matching results land in the
 * state through stateReducer. The decide methods only turn such a result into a navigation or
 * no-network action. Nothing is posted until that action is passed to navigateTo.
 */
package com.vallelix.feature.selectnetwork

import com.vallelix.feature.activation.ActivateAccountUIModel
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.WhoAmIResponse
import com.vallelix.util.Logger
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SelectNetworkViewModel @Inject constructor(
    selectNetworkInteractor: SelectNetworkInteractor,
    private val logger: Logger,
) : CoViewModel<Action, Result, SelectNetworkState>(
    interactor = selectNetworkInteractor
) {
    /**
     * Every one-shot starts empty and loading starts false, except onShowNoNetworkMessage, which
     * is built around null rather than OneShot.empty().
     */
    override fun getDefaultState(): SelectNetworkState = SelectNetworkState(
        onCheckPrimaryEmailRequired = OneShot.empty(),
        onCheckNetworkInvite = OneShot.empty(),
        navigationNext = OneShot.empty(),
        onShowNoNetworkMessage = OneShot(null),
        onError = OneShot.empty(),
        isLoading = OneShot(false)
    )

    /**
     * Each result replaces one OneShot field. The check and error results also clear isLoading.
     * Navigation and no-network results leave isLoading as it was.
     */
    override fun stateReducer(): (SelectNetworkState, Result) -> SelectNetworkState = { state, result ->
        when (result) {
            is SelectNetworkResults.LoadingStarted -> state.copy(isLoading = OneShot(result.isLoading))
            is SelectNetworkResults.OnCheckPrimaryEmailRequired ->
                state.copy(onCheckPrimaryEmailRequired = OneShot(result), isLoading = OneShot(false))
            is SelectNetworkResults.OnCheckNetworkInvite ->
                state.copy(onCheckNetworkInvite = OneShot(result), isLoading = OneShot(false))
            is SelectNetworkResults.OnNavigationNext ->
                state.copy(navigationNext = OneShot(result.navigationFromSelectNetwork))
            is SelectNetworkResults.OnShowNoNetworkMessage -> state.copy(onShowNoNetworkMessage = OneShot(Unit))
            is SelectNetworkResults.OnError -> state.copy(onError = OneShot(result.throwable), isLoading = OneShot(false))
            else -> {
                // An unexpected result is reported and yields an unchanged copy, so the state
                // stream still emits.
                logger.report("Unhandled result: ${result::class.java.simpleName}")
                state.copy()
            }
        }
    }

    fun checkPrimaryEmailRequired(network: NetworkResponse) {
        postAction(SelectNetworkAction.CheckPrimaryEmailRequired(network))
    }

    fun checkCheckNetworkInvite() {
        postAction(SelectNetworkAction.CheckNetworkInvite)
    }

    /**
     * Posts whatever action it is given, such as the action a decide method returns.
     */
    fun navigateTo(navigationNext: SelectNetworkAction) {
        postAction(navigationNext)
    }

    fun decideNavigationForPrimaryEmail(result: SelectNetworkResults.OnCheckPrimaryEmailRequired): SelectNetworkAction {
        // A null primaryEmail counts as missing, and so does a null embedded or user. So when
        // email confirmation is enabled and the email is null or "", this leads to ConfirmEmail.
        // If confirmation is disabled or an email is present, it leads to Timeline.
        return if (result.isEmailConfirmEnabled &&
            result.whoAmIResponse.embedded?.user?.primaryEmail.isNullOrEmpty()
        ) {
            SelectNetworkAction.NavigationNext(
                NavigationFromSelectNetwork.ConfirmEmail(
                    result.network.eid,
                    result.network.name,
                    result.network.emblemThumbnailUrl
                )
            )
        } else {
            SelectNetworkAction.NavigationNext(
                NavigationFromSelectNetwork.Timeline
            )
        }
    }

    fun decideNavigationForActivateAccount(result: SelectNetworkResults.OnCheckNetworkInvite): SelectNetworkAction {
        // Only the first invite is read. A missing link in the chain gives a null invitationType
        // and a false inAppAccountActivation.
        val networkInvite = result.whoAmIResponse.embedded?.networkInvites?.firstOrNull()
        val invitationType = networkInvite?.endUserMetaData?.activateAccount?.data?.invitationType
        val inAppAccountActivation = networkInvite?.features?.inAppAccountActivation ?: false
        // An email invitation always leads to activation. A printable one leads there only when
        // inAppAccountActivation is true. For example, printable with the flag false, or a null
        // type, gives ShowNoNetworkMessage.
        return if ((inAppAccountActivation && invitationType == ACCOUNT_INVITATION_TYPE_PRINTABLE) ||
            invitationType == ACCOUNT_INVITATION_TYPE_EMAIL
        ) {
            SelectNetworkAction.NavigationNext(
                NavigationFromSelectNetwork.ActivateAccount(
                    getActivateAccountDataModel(result.whoAmIResponse)
                )
            )
        } else {
            SelectNetworkAction.ShowNoNetworkMessage
        }
    }

    private fun getActivateAccountDataModel(response: WhoAmIResponse): ActivateAccountUIModel {
        val networkInvite = response.embedded?.networkInvites?.firstOrNull()
        val hasTerms = networkInvite?.endUserMetaData?.pendingTermsAndConditionsPrecondition != null
        val hasPrivacyStatement = networkInvite?.endUserMetaData?.pendingPrivacyStatementPrecondition != null
        // requireNotNull throws IllegalArgumentException if the invite eid or profileEID is
        // missing. Terms and the privacy statement are passed on only when their pending
        // precondition is present.
        return ActivateAccountUIModel(
            networkEid = requireNotNull(networkInvite?.eid),
            networkName = networkInvite?.name,
            userProfileEid = requireNotNull(networkInvite?.endUserMetaData?.profileEID),
            firstName = response.embedded?.user?.name?.firstName,
            email = response.embedded?.user?.primaryEmail,
            thumbnail = networkInvite?.emblemThumbnailUrl,
            termsResponse = if (hasTerms) networkInvite?.terms else null,
            privacyStatementResponse = if (hasPrivacyStatement) networkInvite?.privacyStatement else null
        )
    }

    /**
     * Matched against invitationType with exact, case-sensitive string equality.
     */
    companion object {
        const val ACCOUNT_INVITATION_TYPE_PRINTABLE = "printable"
        const val ACCOUNT_INVITATION_TYPE_EMAIL = "email"
    }
}
