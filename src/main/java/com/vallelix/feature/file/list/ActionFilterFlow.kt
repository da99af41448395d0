/*
 * Wraps an upstream action flow so each collect routes its actions through an
 * ActionFilterCollector around the downstream collector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ActionFilterFlow(private val upstream: Flow<FilesListAction>) : Flow<FilesListAction> {
  override suspend fun collect(collector: FlowCollector<FilesListAction>) {
    upstream.collect(ActionFilterCollector(collector))
  }
}
