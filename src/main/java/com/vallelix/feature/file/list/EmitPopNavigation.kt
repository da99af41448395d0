/*
 * Collects the interactor's popNavigation flow and re-emits each of its results to the given
 * collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FilesListInteractor.emitPopNavigation(
    emit: FlowCollector<FilesListResult>,
    action: FilesListAction.PopNavigation
) {
    emit.emitAll(popNavigation())
}
