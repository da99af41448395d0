/*
 * Turns the featured screen's actions into results: actions move to the IO scheduler, are shared
 * once with publish, and are split by type into four processors whose outputs are merged. Each
 * LoadData feeds two branches. One runs the load use case and reports start, finish or failure.
 * The other keeps observing the repository for that network and group. DownloadFile and OpenLink
 * each have their own branch, and the load and download branches turn errors into result values.
 */
package com.vallelix.viewmodel.featured

import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.extensions.isValidUri
import com.vallelix.storage.repository.featured.FeaturedRepository
import com.vallelix.usecase.DownloadFileRxUseCase
import com.vallelix.usecase.LoadFeaturedUseCase
import com.vallelix.viewmodel.featured.FeaturedAction.DownloadFile
import com.vallelix.viewmodel.featured.FeaturedAction.LoadData
import com.vallelix.viewmodel.featured.FeaturedAction.OpenLink
import com.vallelix.viewmodel.featured.FeaturedResult.FileDownloadFailed
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingFailed
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingFinished
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingStarted
import com.vallelix.viewmodel.featured.FeaturedResult.NotValidUrl
import com.vallelix.viewmodel.featured.FeaturedResult.OpenUrl
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FeaturedInteractor @Inject constructor(
    private val downloadFileRxUseCase: DownloadFileRxUseCase,
    private val featuredRepository: FeaturedRepository,
    private val loadFeaturedUseCase: LoadFeaturedUseCase,
    @IoScheduler private val ioScheduler: Scheduler,
    @TimerScheduler private val timerScheduler: Scheduler
) : Interactor<FeaturedAction, FeaturedResult> {

    /**
     * Only a LoadData unequal to the previous one restarts observation, so reloading the same
     * network and group keeps the current subscription. A different pair makes switchMap drop the
     * old observation. Each repository emission becomes LoadingSucceed, and errors from observe
     * are not mapped here.
     */
    private val subscribeToDataProcessor =
        ObservableTransformer<LoadData, FeaturedResult> { action ->
            action.distinctUntilChanged()
                .switchMap { actionData ->
                    featuredRepository
                        .observe(actionData.network, actionData.group)
                        .map<FeaturedResult>(FeaturedResult::LoadingSucceed)
                }
        }

    /**
     * switchMap drops a load still running when a new LoadData arrives. Each load emits
     * LoadingStarted, then the use case's items, then LoadingFinished 100 ms later on the timer
     * scheduler. Any error replaces the rest with LoadingFailed and ends only this inner stream.
     */
    private val loadDataProcessor =
        ObservableTransformer<LoadData, FeaturedResult> { action ->
            action.switchMap { actionData ->
                loadFeaturedUseCase.execute(actionData.network, actionData.group)
                    .toObservable()
                    .startWithItem(LoadingStarted)
                    .concatWith(Observable.just(LoadingFinished).delay(100, TimeUnit.MILLISECONDS, timerScheduler))
                    .onErrorReturn(::LoadingFailed)
            }
        }

    /**
     * Actions without a url are dropped before the non-null assertion. flatMap runs downloads side
     * by side without cancelling earlier ones, and a failed download yields FileDownloadFailed
     * instead of ending the stream.
     */
    private val downloadFileProcessor =
        ObservableTransformer<DownloadFile, FeaturedResult> { action ->
            action.filter { it.url != null }
                .flatMap { actionData ->
                    downloadFileRxUseCase.execute(actionData.url!!, actionData.fileName, actionData.mimeType, actionData.networkEid)
                        .toObservable()
                        .onErrorReturn(::FileDownloadFailed)
                }
        }

    /**
     * Each link is checked with isValidUri and becomes OpenUrl or NotValidUrl, carrying the same
     * string.
     */
    private val openLinkProcessor =
        ObservableTransformer<OpenLink, FeaturedResult> { action ->
            action.map { data ->
                if (data.url.isValidUri()) {
                    OpenUrl(data.url)
                } else {
                    NotValidUrl(data.url)
                }
            }
        }

    /**
     * publish lets the four ofType branches share one upstream subscription, so each action
     * reaches every branch that matches its type exactly once.
     */
    override fun actionProcessor(): ObservableTransformer<in FeaturedAction, out FeaturedResult> =
        ObservableTransformer<FeaturedAction, FeaturedResult> { actions ->
            actions.observeOn(ioScheduler)
                .publish { action ->
                    Observable.merge(
                        listOf(
                            action.ofType(LoadData::class.java)
                                .compose(loadDataProcessor),
                            action.ofType(LoadData::class.java)
                                .compose(subscribeToDataProcessor),
                            action.ofType(DownloadFile::class.java)
                                .compose(downloadFileProcessor),
                            action.ofType(OpenLink::class.java)
                                .compose(openLinkProcessor),
                        )
                    )
                }
        }
}
