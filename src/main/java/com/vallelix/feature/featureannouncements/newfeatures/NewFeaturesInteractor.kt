/*
 * Turns a stream of new-features actions into a stream of results for a view model. Each action
 * type goes to its own handler: loading announcements for a network, following the stored
 * announcement list, or updating that network's toggle. Load and toggle failures become Error
 * results instead of ending the stream.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalCoroutinesApi::class)
class NewFeaturesInteractor @Inject constructor(
    private val getFeatureAnnouncementsUseCase: GetFeatureAnnouncementsUseCase,
    private val announcementRepository: FeatureAnnouncementRepository,
    private val networkRepositoryCo: NetworkRepositoryCo,
    @IoDispatcher
    private val dispatcher: CoroutineDispatcher
) : CoInteractor<NewFeaturesAction, NewFeaturesResult> {
    /**
     * Each action type is filtered into its own branch, so the branches run side by side. Within
     * one branch, flatMapLatest cancels the previous inner flow when a new action of that type
     * arrives, so a second LoadData stops the first load.
     */
    override fun actionProcessor(action: Flow<NewFeaturesAction>): Flow<NewFeaturesResult> {
        return merge(
            action.filterIsInstance<NewFeaturesAction.LoadData>().flatMapLatest { loadDataFlow(it) },
            action.filterIsInstance<NewFeaturesAction.Subscribe>().flatMapLatest { subscribeFlow(it) },
            action.filterIsInstance<NewFeaturesAction.UpdateNetworkFeatureToggles>()
                .flatMapLatest { updateNetworkFeatureToggles(it) }
        )
    }

    /**
     * A load that yields one value gives LoadingStarted, then HasMoreChanged, then
     * LoadingFinished. Because catch comes after onCompletion, a failed load still passes through
     * the finish step before Error is emitted.
     */
    private fun loadDataFlow(data: NewFeaturesAction.LoadData): Flow<NewFeaturesResult> {
        val execute = getFeatureAnnouncementsUseCase.execute(data.networkEid, data.offset)
        return execute
            .map { hasMore -> NewFeaturesResult.HasMoreChanged(hasMore) as NewFeaturesResult }
            .onStart { emit(NewFeaturesResult.LoadingStarted) }
            .onCompletion {
                // Short pause before reporting that loading has finished
                delay(DELAY.toLong())
                emit(NewFeaturesResult.LoadingFinished)
            }
            .catch { emit(NewFeaturesResult.Error(it)) }
    }

    /**
     * Each list the repository emits for the network becomes one DataLoaded result, until a newer
     * Subscribe replaces this flow.
     */
    private fun subscribeFlow(subscribe: NewFeaturesAction.Subscribe): Flow<NewFeaturesResult> {
        val announcementsFlow = announcementRepository.getAnnouncementsFlow(subscribe.networkEid)
        return announcementsFlow.map { announcementList -> NewFeaturesResult.DataLoaded(announcementList) }
    }

    private fun updateNetworkFeatureToggles(
        toggles: NewFeaturesAction.UpdateNetworkFeatureToggles
    ): Flow<NewFeaturesResult> {
        // The update is run for its side effect only; this flow emits a result only if the update fails.
        return flow<NewFeaturesResult> {
            networkRepositoryCo.updateNetworkToggle(toggles.networkEid)
        }.catch { emit(NewFeaturesResult.Error(it)) }
    }

    private companion object {
        /**
         * Milliseconds, since delay takes a millisecond count.
         */
        const val DELAY = 100
    }
}
