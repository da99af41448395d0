/*
 * Turns a stream of edit-history actions into a stream of results. Each LoadData action runs one
 * load: it emits LoadingStarted, fetches the message's edit history, takes the current value of
 * the feature-toggle, active-network and pronouns flows, then emits DataLoaded and
 * LoadingFinished. A newer LoadData cancels a load still running, and any failure ends the load
 * with LoadingFailed and an error result.
 */
package com.vallelix.viewmodel.edithistory

import com.vallelix.feature.settings.profile.selection.pronouns.PronounsRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.GetEditHistoryUseCase
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailResult
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class EditHistoryInteractor @Inject constructor(
    private val editHistoryUseCase: GetEditHistoryUseCase,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    private val networkRepository: NetworkRepositoryCo,
    private val pronounsRepository: PronounsRepository
) : CoInteractor<EditHistoryAction, Result> {

    fun loadData(data: EditHistoryAction.LoadData): Flow<Result> =
        flow<Result> {
            emit(EditHistoryResult.LoadingStarted)
            val editHistoryList = editHistoryUseCase.execute(data.networkEid, data.messageEid)
            // The lookups run one after another; first() throws if its flow completes empty,
            // which, like any exception here, skips DataLoaded and lands in catch.
            val featureToggleModel = featureToggleRepository.combinedTogglesFlow.first()
            val networkResponse = networkRepository.activeNetworkFlow.first()
            // firstOrNull lets an empty pronouns flow pass as null instead of failing the load.
            val pronounsList = pronounsRepository.getPronounsListFlow(null).firstOrNull()

            emit(EditHistoryResult.DataLoaded(editHistoryList, pronounsList, networkResponse, featureToggleModel))
            emit(EditHistoryResult.LoadingFinished)
        }.catch { e ->
            // short pause before reporting the failure
            delay(400L)
            // LoadingFailed always comes before the Error result that carries the exception.
            emit(EditHistoryResult.LoadingFailed)
            emit(MessageDetailResult.Error(e))
        }

    override fun actionProcessor(action: Flow<EditHistoryAction>): Flow<Result> {
        return merge(
            action.filterIsInstance<EditHistoryAction.LoadData>()
                .transformLatest { emitAll(loadData(it)) }
        )
    }
}
