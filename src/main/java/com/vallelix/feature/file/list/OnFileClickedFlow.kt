/*
 * Exposes only the OnFileClicked actions of a mixed action flow, filtered through
 * OnFileClickedCollector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnFileClickedFlow(private val upstream: Flow<FilesListAction>) : Flow<FilesListAction.OnFileClicked> {
  override suspend fun collect(collector: FlowCollector<FilesListAction.OnFileClicked>) {
    // Each collect re-collects upstream from scratch.
    upstream.collect(OnFileClickedCollector(collector))
  }
}
