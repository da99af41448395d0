/*
 * Splits a task and its manage-task permissions out of a pair and forwards, in order, each result
 * from the interactor's duplication-recipient flow for the action's fetch type.
 */
package com.vallelix.feature.tasks.compose

import com.vallelix.feature.tasks.data.ComposeTaskAction
import com.vallelix.feature.tasks.usecase.LoadManageTaskPermissionsUseCase
import com.vallelix.module.data.model.domain.TaskModel
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FlowCollector<Result>.emitRecipientForDuplication(
    pair: Pair<TaskModel, LoadManageTaskPermissionsUseCase.ManageTaskPermissions>,
    interactor: ComposeTaskInteractor,
    action: ComposeTaskAction.FetchTaskDetail
) {
    val (taskModel, taskPermissions) = pair

    // emitAll collects the interactor's flow to completion, so this suspends until that flow ends
    // and any error it raises propagates to the caller.
    emitAll(
        interactor.handleRecipientForDuplication(
            task = taskModel,
            permissions = taskPermissions,
            type = action.fetchType
        )
    )
}
