/*
 * Turns view-model actions into results on the IO scheduler. The action stream is shared and split
 * by type. Subscribe actions become a live stream of slides from FeatureAnnouncementRepository.
 * MarkAsRead actions find the newest announcement and mark it read through the use case. Both
 * branches turn a failure into an Error result, and a successful mark emits nothing.
 */
package com.vallelix.ui.activities.featureannouncements

import com.gojuno.koptional.rxjava3.filterSome
import com.vallelix.dagger.IoScheduler
import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.usecase.MarkFeatureAnnouncementAsReadUseCase
import com.vallelix.viewmodel.rx.Interactor

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler

class FeatureAnnouncementsInteractor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val markFeatureAnnouncementAsReadUseCase: MarkFeatureAnnouncementAsReadUseCase,
    @IoScheduler
    private val ioScheduler: Scheduler
) : Interactor<FeatureAnnouncementsAction, FeatureAnnouncementsResult> {

    override fun actionProcessor(): ObservableTransformer<in FeatureAnnouncementsAction, out FeatureAnnouncementsResult> {
        // publish shares one upstream subscription between both ofType branches, so each action
        // reaches only the branch that matches its type.
        return ObservableTransformer { action ->
            action.observeOn(ioScheduler)
                .publish { shared ->
                    Observable.merge(
                        shared.ofType(FeatureAnnouncementsAction.Subscribe::class.java).compose(subscribeToDataProcessor),
                        shared.ofType(FeatureAnnouncementsAction.MarkAsRead::class.java).compose(markAsReadProcessor)
                    )
                }
        }
    }

    private val subscribeToDataProcessor =
        ObservableTransformer<FeatureAnnouncementsAction.Subscribe, FeatureAnnouncementsResult> { subscribe ->
            subscribe.flatMap {
                // For a new announcement, the slides come from the first entry of the most recent
                // set, and emissions with no set are skipped. Otherwise the announcement is looked
                // up by network and feature eid, so featureEid must then be non-null.
                val resultObservable: Observable<List<FeatureAnnouncementResponse.Slide>> = when {
                    it.isNewAnnouncement -> {
                        // An empty set makes first() throw inside map, and that arrives below as
                        // an Error result.
                        featureAnnouncementRepository.observeMostRecentAnnouncement()
                            .filterSome()
                            .map { mostRecent -> mostRecent.first().slides }
                    }
                    else -> featureAnnouncementRepository.observeByEid(it.networkEid, requireNotNull(it.featureEid, { "Feature eid must not be null" }))
                        .map { featureResponse -> featureResponse.slides }
                }

                // flatMap keeps earlier inner streams alive, so a second Subscribe adds another
                // slide stream instead of replacing the first.
                resultObservable
                    .map { list -> FeatureAnnouncementsResult.DataLoaded(list) }
                    .onErrorReturn { error -> FeatureAnnouncementsResult.Error(error) }
            }
        }

    private val markAsReadProcessor =
        ObservableTransformer<FeatureAnnouncementsAction.MarkAsRead, FeatureAnnouncementsResult> { read ->
            read.flatMap {
                // Uses only the first non-empty most-recent set, marks its first announcement
                // read, and completes without emitting; only a failure yields a result.
                featureAnnouncementRepository.observeMostRecentAnnouncement()
                    .filterSome()
                    .filter { it.isNotEmpty() }
                    .take(1)
                    .map { featureSet ->
                        featureSet.first().eid
                    }
                    .flatMapCompletable { eid ->
                        markFeatureAnnouncementAsReadUseCase.execute(
                            it.networkEid,
                            eid
                        )
                    }
                    .toObservable<FeatureAnnouncementsResult>()
                    .onErrorReturn { error -> FeatureAnnouncementsResult.Error(error) }
            }
        }
}
