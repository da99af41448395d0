/*
 * Maps router actions to results by looking up an app for the stored network. actionProcessor
 * moves actions onto the IO scheduler and sends NavigateToApp actions through openAppProcessor,
 * which turns each lookup into a loaded or error result.
 */
package com.vallelix.feature.moremenu.navigation.apps

import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.domain.ApplicationModel
import com.vallelix.usecase.GetAppEntryUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class ExternalAppRouterInteractor @Inject constructor(
    private val getAppEntryUseCase: GetAppEntryUseCase,
    private val sharedStorageUtils: SharedStorageUtils,
    @IoScheduler private val ioScheduler: Scheduler
) : Interactor<ExternalAppRouterAction, ExternalAppRouterResult> {

    private val openAppProcessor = ObservableTransformer<ExternalAppRouterAction.NavigateToApp, ExternalAppRouterResult> { openApp ->
        val networkEid = sharedStorageUtils.getNetworkEid()!!
        // switchMap disposes a pending lookup when a newer action arrives, so only the latest app
        // is emitted.
        openApp.switchMapMaybe { action ->
            // The use case suspends; it runs here on the IO scheduler, and no app completes empty.
            Maybe.fromCallable<ApplicationModel> {
                runBlocking { getAppEntryUseCase.execute(networkEid = networkEid, appEid = action.appEid) }
            }.map<ExternalAppRouterResult> { app ->
                ExternalAppRouterResult.AppLoaded(networkEid, app)
            }.onErrorReturn {
                // Failures become results, so the action stream keeps running.
                ExternalAppRouterResult.Error(it)
            }
        }
    }

    /**
     * Actions of any type other than NavigateToApp are filtered out and produce no result.
     */
    override fun actionProcessor() = ObservableTransformer<ExternalAppRouterAction, ExternalAppRouterResult> { actions ->
        actions.observeOn(ioScheduler)
            .publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(ExternalAppRouterAction.NavigateToApp::class.java).compose(openAppProcessor)
                    )
                )
            }
    }
}
