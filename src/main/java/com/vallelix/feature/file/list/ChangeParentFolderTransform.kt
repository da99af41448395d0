/*
 * Turns one ChangeParentFolder action into results by re-emitting everything from the interactor's
 * changeParentFolder flow.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ChangeParentFolderTransform(private val interactor: FilesListInteractor) {
  suspend operator fun invoke(
    collector: FlowCollector<FilesListResult>,
    action: FilesListAction.ChangeParentFolder,
  ) {
    // Returns only after the interactor's flow completes or fails.
    collector.emitAll(interactor.changeParentFolder(action))
  }
}
