/*
 * Turns one LoadData action into results by re-emitting every value from the interactor's
 * subscribeToData flow.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LoadDataTransform(private val interactor: FilesListInteractor) {
  suspend operator fun invoke(
    collector: FlowCollector<FilesListResult>,
    action: FilesListAction.LoadData,
  ) {
    // Suspends for as long as that subscription flow keeps running.
    collector.emitAll(interactor.subscribeToData(action))
  }
}
