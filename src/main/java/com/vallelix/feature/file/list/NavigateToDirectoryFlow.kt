/*
 * A cold flow: it collects its upstream through a NavigateToDirectoryCollector.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NavigateToDirectoryFlow<T>(
    private val upstream: Flow<T>,
    private val action: FilesListAction.OnFileClicked,
    private val interactor: FilesListInteractor
) : Flow<FilesListResult> {

    /**
     * Nothing runs until collect is called, and each call repeats the upstream collection and the
     * use case calls.
     */
    override suspend fun collect(collector: FlowCollector<FilesListResult>) {
        upstream.collect(
            NavigateToDirectoryCollector(
                downstream = collector,
                action = action,
                interactor = interactor
            )
        )
    }
}
