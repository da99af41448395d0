/*
 * Narrows a stream of FilesListAction to OnFileClicked, forwarding matches and silently dropping
 * everything else.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal class OnFileClickedCollector(
  private val collector: FlowCollector<FilesListAction.OnFileClicked>,
) : FlowCollector<FilesListAction> {
  override suspend fun emit(value: FilesListAction) {
    if (value is FilesListAction.OnFileClicked) {
      collector.emit(value)
    }
  }
}
