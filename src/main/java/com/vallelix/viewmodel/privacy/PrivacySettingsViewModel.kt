/*
 * Holds the privacy screen's state. The public methods post actions, and the interactor and
 * schedulers are passed to RxViewModel. stateReducer folds each result into PrivacySettingsState,
 * starting from getDefaultState, with both checkbox statuses UNKNOWN until a result sets them.
 */
package com.vallelix.viewmodel.privacy

import com.vallelix.dagger.SingleThreadScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.UserModel.TrackingConsent
import com.vallelix.viewmodel.privacy.PrivacySettingsState.CheckedStatus
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel
import io.reactivex.rxjava3.core.Scheduler

class PrivacySettingsViewModel(
    interactor: PrivacySettingsInteractor,
    @UiScheduler uiScheduler: Scheduler,
    @SingleThreadScheduler reduceScheduler: Scheduler
) : RxViewModel<PrivacySettingsAction, PrivacySettingsResult, PrivacySettingsState>(
    interactor,
    uiScheduler,
    reduceScheduler
) {

    /**
     * Public API
     */
    fun loadSettings(networkEid: String) = postAction(PrivacySettingsAction.LoadData(networkEid))

    /**
     * Posting this moves shareEmailStatus at once, before the server confirms. On failure it flips
     * back.
     */
    fun updateShareEmail(networkEid: String, isShow: Boolean) = postAction(PrivacySettingsAction.UpdateShowEmail(networkEid, isShow))

    /**
     * Works like updateShareEmail: shareUsageDataStatus moves at once and reverts if the consent call
     * fails.
     */
    fun updateShareUsageData(networkEid: String, isChecked: Boolean) =
        postAction(PrivacySettingsAction.UpdateShareUsageData(networkEid, isChecked))

    /**
     * Each result rewrites only the fields it concerns. Both load processors emit their own
     * loading events, so isLoading becomes false at whichever LoadingFinished arrives first.
     */
    override fun stateReducer(): (PrivacySettingsState, PrivacySettingsResult) -> PrivacySettingsState = { state, result ->
        when (result) {
            // Starting a load clears isError, so a retry hides the previous failure.
            PrivacySettingsResult.LoadingStarted -> state.copy(isLoading = true, isError = false)
            PrivacySettingsResult.LoadingFinished -> state.copy(isLoading = false)
            // Only the flag is set here; the throwable arrives separately through Error and is
            // wrapped in a OneShot.
            PrivacySettingsResult.LoadingFailed -> state.copy(isLoading = false, isError = true)
            is PrivacySettingsResult.Error -> state.copy(
                error = OneShot(result.error)
            )
            is PrivacySettingsResult.UserSettingsLoaded -> state.copy(
                shareEmailStatus = toCheckedStatus(result.isShowEmail)
            )
            is PrivacySettingsResult.TrackingConsentLoaded -> state.copy(
                showShareUsageData = result.trackingConsent != TrackingConsent.NOT_APPLICABLE,
                shareUsageDataStatus = toCheckedStatus(result.trackingConsent)
            )
            is PrivacySettingsResult.IsEmailShowUpdated -> state.copy(
                shareEmailStatus = toCheckedStatus(result.isShow)
            )
            is PrivacySettingsResult.IsShareUsageDataUpdated -> state.copy(
                shareUsageDataStatus = toCheckedStatus(result.isEnabled)
            )
        }
    }

    /**
     * Until loading finishes, both statuses stay UNKNOWN and the share-usage option stays hidden.
     */
    override fun getDefaultState(): PrivacySettingsState = PrivacySettingsState(
        isLoading = false,
        isError = false,
        showShareUsageData = false,
        shareEmailStatus = CheckedStatus.UNKNOWN,
        shareUsageDataStatus = CheckedStatus.UNKNOWN,
        error = OneShot.empty()
    )

    /**
     * Used for both the loaded email setting and the optimistic update results.
     */
    private fun toCheckedStatus(isChecked: Boolean): CheckedStatus = if (isChecked) CheckedStatus.CHECKED else CheckedStatus.NOT_CHECKED

    /**
     * ACCEPTED maps to CHECKED and DECLINED to NOT_CHECKED. Every other consent value,
     * NOT_APPLICABLE included, maps to UNKNOWN.
     */
    private fun toCheckedStatus(consent: TrackingConsent): CheckedStatus = when (consent) {
        TrackingConsent.ACCEPTED -> CheckedStatus.CHECKED
        TrackingConsent.DECLINED -> CheckedStatus.NOT_CHECKED
        else -> CheckedStatus.UNKNOWN
    }

}
