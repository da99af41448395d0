/*
 * Turns one OnFileClicked action into results by re-emitting every value from the interactor's
 * fileClicked flow.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class FileClickedTransform(private val interactor: FilesListInteractor) {
  suspend operator fun invoke(
    collector: FlowCollector<FilesListResult>,
    action: FilesListAction.OnFileClicked,
  ) {
    // Suspends until that flow completes, and exceptions propagate to the caller.
    collector.emitAll(interactor.fileClicked(action))
  }
}
