/*
 * Streams the files for a compound key plus the action's search, mapped through MappedFilesFlow,
 * into a collector the caller supplies.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FilesFlatMapLatest(
    private val interactor: FilesListInteractor,
    private val action: FilesListAction.LoadData
) {
    /**
     * Suspends until the repository flow completes, since emitAll collects it fully.
     */
    suspend operator fun invoke(
        collector: FlowCollector<FilesListResult>,
        compoundKey: String
    ) = collector.emitAll(
        MappedFilesFlow(
            interactor.filesRepository.getFilesFlow(interactor.filesRepository.createCompoundKey(compoundKey, action.search)),
            interactor,
            action
        )
    )
}
