/*
 * Narrows a stream of FilesListAction to PopNavigation, forwarding matches and silently dropping
 * everything else.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

internal class PopNavigationCollector(
  private val collector: FlowCollector<FilesListAction.PopNavigation>,
) : FlowCollector<FilesListAction> {
  override suspend fun emit(value: FilesListAction) {
    if (value is FilesListAction.PopNavigation) {
      collector.emit(value)
    }
  }
}
