/*
 * Turns one LoadMore action into results by re-emitting every value from the interactor's loadMore
 * flow.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LoadMoreTransform(private val interactor: FilesListInteractor) {
  suspend operator fun invoke(
    collector: FlowCollector<FilesListResult>,
    action: FilesListAction.LoadMore,
  ) {
    // Returns only once that flow finishes.
    collector.emitAll(interactor.loadMore(action))
  }
}
