/*
 * Lists the outcomes reported back for privacy settings: three loading markers held as singletons,
 * a failure that wraps a Throwable, and results carrying the loaded consent, the loaded settings
 * and the new values of the two toggles.
 */
package com.vallelix.viewmodel.privacy

import com.vallelix.module.data.model.domain.UserModel

sealed class PrivacySettingsResult {
    data object LoadingStarted : PrivacySettingsResult() {
        override fun toString(): String = "LoadingStarted"
    }

    data object LoadingFinished : PrivacySettingsResult() {
        override fun toString(): String = "LoadingFinished"
    }

    data object LoadingFailed : PrivacySettingsResult() {
        override fun toString(): String = "LoadingFailed"
    }

    /**
     * Unlike LoadingFailed, Error keeps the Throwable itself.
     */
    data class Error(val error: Throwable) : PrivacySettingsResult()

    data class TrackingConsentLoaded(val trackingConsent: UserModel.TrackingConsent) : PrivacySettingsResult()

    data class UserSettingsLoaded(
        val isShowEmail: Boolean
    ) : PrivacySettingsResult()

    data class IsEmailShowUpdated(val isShow: Boolean) : PrivacySettingsResult()

    data class IsShareUsageDataUpdated(val isEnabled: Boolean) : PrivacySettingsResult()
}
