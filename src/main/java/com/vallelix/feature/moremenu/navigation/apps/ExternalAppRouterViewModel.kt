/*
 * Turns a request to open an app into one-shot navigation or error state. openApp posts a
 * NavigateToApp action, and stateReducer folds each result the interactor emits into state.
 * AppLoaded becomes a NavigateToExternalApp holding the app's name, its parsed entry and the
 * network eid, while Error stores the throwable. Each result wraps its value in a new OneShot, so
 * a newer result of the same kind replaces any pending one.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.api.ApiJsonResponseParsers
import com.vallelix.dagger.ComputationScheduler
import com.vallelix.dagger.UiScheduler
import com.vallelix.module.data.model.domain.AppEntry
import com.vallelix.module.data.model.domain.ApplicationModel
import com.vallelix.viewmodel.rx.OneShot
import com.vallelix.viewmodel.rx.RxViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject

@HiltViewModel
class ExternalAppRouterViewModel @Inject constructor(
    interactor: ExternalAppRouterInteractor,
    @UiScheduler val uiScheduler: Scheduler,
    @ComputationScheduler val computationScheduler: Scheduler
) : RxViewModel<ExternalAppRouterAction, ExternalAppRouterResult, ExternalAppRouterState>(interactor, uiScheduler, computationScheduler) {

    /**
     * Nothing pending at start: both events are empty.
     */
    override fun getDefaultState() = ExternalAppRouterState(error = OneShot.empty(), navigateTo = OneShot.empty())

    /**
     * Each result replaces only its own OneShot, leaving the other field unchanged.
     */
    override fun stateReducer(): (ExternalAppRouterState, ExternalAppRouterResult) -> ExternalAppRouterState = { state, result ->
        when (result) {
            is ExternalAppRouterResult.AppLoaded -> state.copy(
                navigateTo = OneShot(NavigateToExternalApp(result.app.name, result.app.toNavigationEntryModel(), result.networkEid))
            )
            is ExternalAppRouterResult.Error -> state.copy(error = OneShot(result.error))
        }
    }

    /**
     * Taps can come in quick succession, and the interactor's switchMapMaybe drops the earlier
     * lookup, so only the last appEid posted yields a result.
     */
    fun openApp(appEid: String) {
        postAction(ExternalAppRouterAction.NavigateToApp(appEid))
    }

    /**
     * Parses the app's raw entry together with its eid into the AppEntry used for navigation.
     */
    private fun ApplicationModel.toNavigationEntryModel(): AppEntry = ApiJsonResponseParsers.getAppEntry(entry, eid)
}
