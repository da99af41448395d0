/*
 * Turns a stream of announcement actions into announcement results by splitting it by action type
 * and merging the two result streams back into one. Subscribe actions start collecting the
 * repository's announcement stream and map each value to a result. Dismiss actions call the
 * repository's dismiss on the injected dispatcher. The dismissal reaches the UI only through the
 * repository's announcement stream, which the subscription then maps to NoAnnouncement.
 */
package com.vallelix.viewmodel.platformannouncement

import com.gojuno.koptional.Some
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.toTypedFlow
import com.vallelix.storage.repository.PlatformAnnouncementRepository
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

internal class PlatformAnnouncementInteractor @Inject constructor(
    private val platformAnnouncementRepository: PlatformAnnouncementRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<PlatformAnnouncementsAction, PlatformAnnouncementsResult> {

    /**
     * Each branch uses transformLatest, so a new Subscribe cancels the previous repository
     * collection, and a new Dismiss cancels a dismissal still in progress.
     */
    override fun actionProcessor(action: Flow<PlatformAnnouncementsAction>): Flow<PlatformAnnouncementsResult> =
        merge(
            action.filterIsInstance<PlatformAnnouncementsAction.Subscribe>().transformLatest { emitAll(subscribeToData(it)) },
            action.filterIsInstance<PlatformAnnouncementsAction.DismissAnnouncement>().transformLatest { emitAll(dismissAnnouncement(it)) }
        )

    private fun subscribeToData(subscribe: PlatformAnnouncementsAction.Subscribe) =
        flowOf(subscribe).distinctUntilChanged().transformLatest {
            emitAll(
                platformAnnouncementRepository.platformAnnouncementFlow.map {
                    // A result is DataLoaded only when a value is present and isDismissed is
                    // exactly false; an empty value or a dismissed announcement gives
                    // NoAnnouncement.
                    if (it is Some && it.value.isDismissed == false) {
                        PlatformAnnouncementsResult.DataLoaded(it.value)
                    } else {
                        PlatformAnnouncementsResult.NoAnnouncement
                    }
                }
            )
        }

    private fun dismissAnnouncement(dismissAnnouncement: PlatformAnnouncementsAction.DismissAnnouncement) =
        flow<Unit> {
            // The builder emits no values itself, so this branch adds no results to the merged
            // stream.
            platformAnnouncementRepository.dismiss()
        }.toTypedFlow<PlatformAnnouncementsResult>().flowOn(dispatcher)
}
