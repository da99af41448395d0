/*
 * Holds the privacy screen's state and turns the activity's calls into actions for the interactor
 * handed to the CoViewModel base. Each of the three public methods wraps its arguments in a
 * PrivacySettingsAction and posts it. stateReducer defines how each PrivacySettingsResult builds
 * the next state from the previous one, starting from getDefaultState. Email sharing and
 * usage-data sharing are both kept as tri-state CheckedStatus values, so the screen can tell
 * unknown apart from off.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsAction.LoadData
import com.vallelix.viewmodel.privacy.PrivacySettingsAction.UpdateShareUsageData
import com.vallelix.viewmodel.privacy.PrivacySettingsAction.UpdateShowEmail
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.Error
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.IsEmailShowUpdated
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.IsShareUsageDataUpdated
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.LoadingFailed
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.LoadingFinished
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.LoadingStarted
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.TrackingConsentLoaded
import com.vallelix.viewmodel.privacy.PrivacySettingsResult.UserSettingsLoaded
import com.vallelix.viewmodel.privacy.PrivacySettingsState
import com.vallelix.viewmodel.privacy.PrivacySettingsState.CheckedStatus.CHECKED
import com.vallelix.viewmodel.privacy.PrivacySettingsState.CheckedStatus.NOT_CHECKED
import com.vallelix.viewmodel.privacy.PrivacySettingsState.CheckedStatus.UNKNOWN
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PrivacySettingsViewModel @Inject constructor(
    interactor: PrivacySettingsInteractor
) : CoViewModel<PrivacySettingsAction, PrivacySettingsResult, PrivacySettingsState>(interactor) {

    /**
     * Both statuses start UNKNOWN and the usage row starts hidden, so the screen shows disabled
     * switches until results arrive; error starts as an empty OneShot.
     */
    override fun getDefaultState(): PrivacySettingsState {
        return PrivacySettingsState(
            isLoading = false,
            isError = false,
            shareEmailStatus = UNKNOWN,
            showShareUsageData = false,
            shareUsageDataStatus = UNKNOWN,
            error = OneShot.empty()
        )
    }

    /**
     * Every branch copies the previous state and changes only its own fields, so results can
     * arrive in any order; for example, a consent result leaves shareEmailStatus as it was. An
     * Error result wraps its error in a new OneShot, and a loaded or updated setting sets the
     * matching status from its boolean.
     */
    override fun stateReducer(): (PrivacySettingsState, PrivacySettingsResult) -> PrivacySettingsState = { prevState, result ->
        when (result) {
            // A new load clears any earlier failure flag.
            LoadingStarted -> prevState.copy(
                isLoading = true,
                isError = false
            )

            LoadingFinished -> prevState.copy(
                isLoading = false
            )

            // A failure leaves both statuses untouched, so values loaded earlier stay on screen.
            LoadingFailed -> prevState.copy(
                isLoading = false,
                isError = true
            )

            is Error -> prevState.copy(
                error = OneShot(result.error)
            )

            is UserSettingsLoaded -> prevState.copy(
                shareEmailStatus = result.isShowEmail.toCheckedStatus()
            )

            is TrackingConsentLoaded -> prevState.copy(
                showShareUsageData = result.trackingConsent != UserModel.TrackingConsent.NOT_APPLICABLE,
                shareUsageDataStatus = result.trackingConsent.toCheckedStatus()
            )

            is IsEmailShowUpdated -> prevState.copy(
                shareEmailStatus = result.isShow.toCheckedStatus()
            )

            is IsShareUsageDataUpdated -> prevState.copy(
                shareUsageDataStatus = result.isEnabled.toCheckedStatus()
            )
        }
    }

    private fun Boolean.toCheckedStatus() = if (this) CHECKED else NOT_CHECKED
    /**
     * Only ACCEPTED and DECLINED give a definite value; every other consent, including
     * NOT_APPLICABLE, becomes UNKNOWN. For NOT_APPLICABLE the reducer also sets showShareUsageData
     * to false, so the row is hidden and its switch is disabled.
     */
    private fun UserModel.TrackingConsent.toCheckedStatus() = when (this) {
        UserModel.TrackingConsent.ACCEPTED -> CHECKED
        UserModel.TrackingConsent.DECLINED -> NOT_CHECKED
        else -> UNKNOWN
    }

    /**
     * Each public method only posts an action tagged with the network id; the state itself changes
     * only through stateReducer.
     */
    fun loadSettings(networkEid: String) = postAction(LoadData(networkEid))

    fun updateShareEmail(networkEid: String, show: Boolean) =
        postAction(UpdateShowEmail(networkEid, show))

    fun updateShareUsageData(networkEid: String, enabled: Boolean) =
        postAction(UpdateShareUsageData(networkEid, enabled))
}
