/*
 * Exposes only the ChangeParentFolder actions of a mixed action flow.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeParentFolderFlow(private val upstream: Flow<FilesListAction>) : Flow<FilesListAction.ChangeParentFolder> {
  override suspend fun collect(collector: FlowCollector<FilesListAction.ChangeParentFolder>) {
    // Each collect starts a fresh upstream collection, filtered through
    // ChangeParentFolderCollector.
    upstream.collect(ChangeParentFolderCollector(collector))
  }
}
