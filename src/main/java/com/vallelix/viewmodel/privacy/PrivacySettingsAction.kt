/*
 * Defines the three requests the privacy settings screen can make, each tied to a network by its
 * networkEid string.
 */
package com.vallelix.viewmodel.privacy

sealed class PrivacySettingsAction {
    data class LoadData(val networkEid: String) : PrivacySettingsAction()
    data class UpdateShowEmail(val networkEid: String, val isShow: Boolean) : PrivacySettingsAction()
    data class UpdateShareUsageData(val networkEid: String, val isChecked: Boolean) : PrivacySettingsAction()
}
