/*
 * Records each file list from upstream on the interactor as the current shown files, then forwards
 * it downstream as ItemsLoaded.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import kotlinx.coroutines.flow.FlowCollector

class MappedFilesCollector(
    private val downstream: FlowCollector<FilesListResult>,
    private val interactor: FilesListInteractor,
    private val action: FilesListAction.LoadData
) : FlowCollector<List<FileModel>> {
    override suspend fun emit(value: List<FileModel>) {
        interactor.currentShownFiles = value

        downstream.emit(
            FilesListResult.ItemsLoaded(
                isFromSearch = !action.search.isNullOrBlank(),
                items = value
            )
        )
    }
}
