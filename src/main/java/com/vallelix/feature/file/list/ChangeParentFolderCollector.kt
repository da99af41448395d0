/*
 * Narrows a stream of FilesListAction to ChangeParentFolder by forwarding matching actions and
 * dropping others.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal class ChangeParentFolderCollector(
  private val collector: FlowCollector<FilesListAction.ChangeParentFolder>,
) : FlowCollector<FilesListAction> {
  override suspend fun emit(value: FilesListAction) {
    // Non-matching actions return without emitting, so downstream never sees them.
    if (value is FilesListAction.ChangeParentFolder) {
      collector.emit(value)
    }
  }
}
