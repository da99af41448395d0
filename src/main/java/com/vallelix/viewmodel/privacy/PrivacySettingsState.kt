/*
 * Holds the privacy settings screen's display state. Its UiStateWithId members come from a new
 * UiStateWithIdDelegate made for each instance, including copies.
 */
package com.vallelix.viewmodel.privacy

import com.vallelix.ui.state.UiStateWithId
import com.vallelix.ui.state.UiStateWithIdDelegate
import com.vallelix.viewmodel.rx.OneShot

data class PrivacySettingsState(
    val isLoading: Boolean,
    val isError: Boolean,
    val shareEmailStatus: CheckedStatus,
    val showShareUsageData: Boolean,
    val shareUsageDataStatus: CheckedStatus,
    val error: OneShot<Throwable>
) : UiStateWithId by UiStateWithIdDelegate() {
    /**
     * UNKNOWN gives each toggle a third value besides checked and not checked.
     */
    enum class CheckedStatus { CHECKED, NOT_CHECKED, UNKNOWN }
}
