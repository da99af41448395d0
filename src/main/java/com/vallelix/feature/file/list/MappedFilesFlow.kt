/*
 * Adapts a flow of file lists into a flow of FilesListResult by wrapping each downstream collector
 * in MappedFilesCollector.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedFilesFlow(
    private val upstream: Flow<List<FileModel>>,
    private val interactor: FilesListInteractor,
    private val action: FilesListAction.LoadData
) : Flow<FilesListResult> {
    override suspend fun collect(collector: FlowCollector<FilesListResult>) {
        // Every collect starts its own upstream collection.
        upstream.collect(MappedFilesCollector(collector, interactor, action))
    }
}
