/*
 * Turns new-features actions into results on the IO scheduler. A Subscribe action streams stored
 * announcements from the repository. A LoadData action fetches one page through the use case and
 * reports its loading progress. Both kinds of action share one upstream subscription, and their
 * results are merged into a single stream.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

import com.vallelix.dagger.IoScheduler
import com.vallelix.dagger.TimerScheduler
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.usecase.GetFeatureAnnouncementsUseCase
import com.vallelix.viewmodel.rx.Interactor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

class NewFeaturesInteractor(
    private val getFeatureAnnouncementsUseCase: GetFeatureAnnouncementsUseCase,
    private val announcementsRepository: FeatureAnnouncementRepository,
    @IoScheduler private val ioScheduler: Scheduler,
    @TimerScheduler private val timerScheduler: Scheduler,
) : Interactor<NewFeaturesAction, NewFeaturesResult> {

    override fun actionProcessor(): ObservableTransformer<in NewFeaturesAction, out NewFeaturesResult> =
        ObservableTransformer {
            // publish shares the single upstream among both ofType filters, so every action is
            // read once and routed by its type.
            it.observeOn(ioScheduler).publish { shared ->
                Observable.merge(
                    listOf(
                        shared.ofType(NewFeaturesAction.Subscribe::class.java).compose(subscribeProcessor),
                        shared.ofType(NewFeaturesAction.LoadData::class.java).compose(loadDataProcessor),
                    )
                )
            }
        }

    private val loadDataProcessor: ObservableTransformer<NewFeaturesAction.LoadData, NewFeaturesResult> =
        ObservableTransformer { actions ->
            actions.flatMap { loadDataAction ->
                getFeatureAnnouncementsUseCase.execute(
                    networkEid = loadDataAction.networkEid,
                    offset = loadDataAction.offset.toLong()
                ).map<NewFeaturesResult> { NewFeaturesResult.HasMoreChanged(it) }
                    .toObservable()
                    .startWithItem(NewFeaturesResult.LoadingStarted)
                    .concatWith(
                        Observable.just(NewFeaturesResult.LoadingFinished)
                            .delay(200, TimeUnit.MILLISECONDS, timerScheduler)
                    )
                    .onErrorReturn { error -> NewFeaturesResult.Error(error) }
            }
        }

    private val subscribeProcessor: ObservableTransformer<NewFeaturesAction.Subscribe, NewFeaturesResult> =
        ObservableTransformer { actions ->
            actions.flatMap { subscribeAction ->
                announcementsRepository.observeAnnouncements(subscribeAction.networkEid)
                    .map(NewFeaturesResult::DataLoaded)
            }
        }
}
