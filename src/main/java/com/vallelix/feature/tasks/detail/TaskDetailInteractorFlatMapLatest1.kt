/*
 * Turns a cached lookup into the task-detail result stream. An empty optional yields a single
 * NoCachedData result. A present value merges live user, feature toggle, task-with-translation and
 * network flows into LoadingSucceeded results.
 */
package com.vallelix.feature.tasks.detail

import com.gojuno.koptional.Optional
import com.vallelix.extensions.filterSome
import com.vallelix.feature.tasks.data.TaskDetailResult
import com.vallelix.feature.tasks.data.TasksDetailAction
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.module.data.model.domain.TranslationModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

private suspend fun TaskDetailInteractor.emitSubscribedData(
    collector: FlowCollector<TaskDetailResult>,
    optional: Optional<*>,
    action: TasksDetailAction.SubscribeToDetailData
) {
    // emitAll suspends until the chosen flow completes, so the collector keeps getting updates
    // while the sources stay open.
    collector.emitAll(
        optional.toNullable()?.let {
            // combine emits nothing until all four flows have emitted once, then rebuilds the
            // result whenever any of them emits; absent users are dropped by filterSome first.
            combine(
                userRepository.getActiveUserFlow().filterSome(),
                featureToggleRepositoryCo.getCombinedTogglesFlow(),
                loadMessageWithTranslationUseCase.execute(action.taskEid),
                networkRepository.getActiveNetworkFlow()
            ) { user, featureToggle, messageWithTranslation, activeNetworkModel ->
                TaskDetailResult.LoadingSucceeded(
                    user.eid,
                    messageWithTranslation.first as TaskModel,
                    action.isFromMyTasks,
                    messageWithTranslation.second.toNullable() as TranslationModel?,
                    featureToggle,
                    activeNetworkModel
                )
            }
        } ?: flowOf(TaskDetailResult.NoCachedData(isFromDeletion))
    )
}
