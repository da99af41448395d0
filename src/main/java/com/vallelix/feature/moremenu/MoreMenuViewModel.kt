/*
 * Exposes the More menu screen as an immutable MoreMenuState. Public calls from the UI hand
 * MoreMenuAction values to the CoViewModel base through postAction, and the interactor passed to
 * that base produces MoreMenuResult values. stateReducer folds each result into a new copy of the
 * state. Errors, navigation targets and permission requests are wrapped in OneShot, so the UI
 * receives them as single events rather than as lasting fields.
 */
package com.vallelix.feature.moremenu

import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.ui.models.mappers.MoreMenuUiMappers
import com.vallelix.usecase.StringProvider
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

@HiltViewModel
class MoreMenuViewModel @Inject constructor(
    interactor: MoreMenuInteractor,
    private val moreMenuUiMappers: MoreMenuUiMappers,
    private val stringProvider: StringProvider,
    @UiScheduler val uiScheduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler
) : CoViewModel<MoreMenuAction, MoreMenuResult, MoreMenuState>(
    interactor
) {

    /**
     * Starting state before any result arrives: a blank profile, no menu items, badges off, every
     * visibility flag false and all one-shot events empty.
     */
    override fun getDefaultState(): MoreMenuState = MoreMenuState(
        userProfile = UserProfileUiModel("", null, "", "", null, "", ""),
        menuItems = emptyMap(),
        showBadges = false,
        badgeCountMap = emptyMap(),
        canSeeOrganization = false,
        canSeeFiles = false,
        canSeeEvents = false,
        error = OneShot.empty(),
        navigateTo = OneShot.empty(),
        permissionNeeded = OneShot.empty(),
    )

    @Suppress("LongMethod")
    override fun stateReducer(): (MoreMenuState, MoreMenuResult) -> MoreMenuState = { state, action ->
        when (action) {
            is MoreMenuResult.UserProfileLoaded ->
                state.copy(
                    userProfile = action.userModel.toProfileUiModel(action.network),
                    canSeeOrganization = action.canSeeOrganization,
                    canSeeFiles = action.canSeeFiles,
                    canSeeEvents = action.canSeeEvents,
                )
            is MoreMenuResult.MenuLoaded ->
                state.copy(
                    menuItems = moreMenuUiMappers.mapToUiModel(action.menuItems),
                    showBadges = action.showBadges
                )
            is MoreMenuResult.BadgeUpdated ->
                if (state.showBadges) {
                    // Map plus keeps existing keys and overwrites matching ones, so {a=1, b=2} +
                    // {b=5} yields {a=1, b=5}; counts for keys absent from the update are kept.
                    state.copy(
                        badgeCountMap = state.badgeCountMap + action.badgeCounts,
                    )
                } else {
                    // While showBadges is false, badge updates are dropped, including any that
                    // arrive before a MenuLoaded result turns badges on.
                    state
                }
            is MoreMenuResult.Navigation ->
                state.copy(navigateTo = OneShot(action.navigateTo))
            is MoreMenuResult.Error ->
                state.copy(error = OneShot(action.error))
            // PermissionNeeded is matched without `is` because it is a single object compared by
            // equality.
            MoreMenuResult.PermissionNeeded -> state.copy(permissionNeeded = OneShot(Unit))
        }
    }

    fun subscribe(networkEid: String) {
        postAction(MoreMenuAction.Subscribe(networkEid))
    }

    fun refreshMenu(networkEid: String) {
        postAction(MoreMenuAction.RefreshMenu(networkEid))
    }

    fun openProfile() {
        postAction(MoreMenuAction.OpenProfileScreen)
    }

    fun previewFile(networkEid: String, fileEid: String) {
        postAction(MoreMenuAction.PreviewFile(networkEid, fileEid))
    }
}
