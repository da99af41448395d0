/*
 * Turns a flow of announcement actions into a flow of results, handling mark-as-read and subscribe
 * actions on two merged streams. Mark-as-read sends the newest announcement's eid to the read use
 * case, and subscribe emits slides as DataLoaded. Failures become Error results.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.extensions.toTypedFlow
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class FeatureAnnouncementsInteractor @Inject constructor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    private val markFeatureAnnouncementAsReadUseCase: MarkFeatureAnnouncementAsReadUseCase
) : CoInteractor<FeatureAnnouncementsAction, FeatureAnnouncementsResult> {

    /**
     * Empty lists are skipped, so nothing happens until an announcement exists, and each new
     * repository emission restarts the use case call.
     */
    private fun markAsReadFlow(markAsRead: FeatureAnnouncementsAction.MarkAsRead): Flow<FeatureAnnouncementsResult> {
        val announcement = featureAnnouncementRepository.getMostRecentAnnouncementFlow()

        return announcement
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .flatMapLatest { announcement ->
                markFeatureAnnouncementAsReadUseCase.execute(markAsRead.networkEid, announcement.eid)
            }
            .toTypedFlow<FeatureAnnouncementsResult>()
            .catch {
                emit(FeatureAnnouncementsResult.Error(it))
            }
            .toTypedFlow<FeatureAnnouncementsResult>()
    }

    private fun subscribeFlow(subscribe: FeatureAnnouncementsAction.Subscribe): Flow<FeatureAnnouncementsResult> {
        val announcementFlow = if (subscribe.isNewAnnouncement) {
            featureAnnouncementRepository.getMostRecentAnnouncementFlow()
                .filter { it.isNotEmpty() }
                .map { it.first() }
        } else {
            // When isNewAnnouncement is false, featureEid must be non-null. Otherwise the throw
            // happens before catch is attached and reaches the collector instead of becoming an
            // Error.
            featureAnnouncementRepository.getAnnouncementsByEidFlow(subscribe.networkEid, subscribe.featureEid!!)
                .filterNotNull()
        }

        return announcementFlow
            .map { it.slides }
            .map {
                FeatureAnnouncementsResult.DataLoaded(it)
            }
            .catch<FeatureAnnouncementsResult> {
                emit(FeatureAnnouncementsResult.Error(it))
            }
    }

    /**
     * Each action type is switched separately, so a new Subscribe cancels only the previous
     * subscription and leaves a pending mark-as-read running.
     */
    override fun actionProcessor(action: Flow<FeatureAnnouncementsAction>): Flow<FeatureAnnouncementsResult> =
        merge(
            action
                .filterIsInstance<FeatureAnnouncementsAction.MarkAsRead>()
                .flatMapLatest { markAsRead -> markAsReadFlow(markAsRead) },
            action
                .filterIsInstance<FeatureAnnouncementsAction.Subscribe>()
                .flatMapLatest { subscribe -> subscribeFlow(subscribe) }
        )
}
