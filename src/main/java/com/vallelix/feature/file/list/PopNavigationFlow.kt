/*
 * Exposes only the PopNavigation actions of a mixed action flow, filtered through
 * PopNavigationCollector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PopNavigationFlow(private val upstream: Flow<FilesListAction>) : Flow<FilesListAction.PopNavigation> {
  override suspend fun collect(collector: FlowCollector<FilesListAction.PopNavigation>) {
    // Each collect re-collects upstream from scratch.
    upstream.collect(PopNavigationCollector(collector))
  }
}
