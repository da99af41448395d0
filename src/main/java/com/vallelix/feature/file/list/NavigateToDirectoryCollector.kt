/*
 * Maps each upstream value to one result and emits it downstream: a folder opened from search, or
 * a has-more flag fetched through the interactor.
 */
package com.vallelix.feature.file.list

import kotlinx.coroutines.flow.FlowCollector

class NavigateToDirectoryCollector<T>(
    private val downstream: FlowCollector<FilesListResult>,
    private val action: FilesListAction.OnFileClicked,
    private val interactor: FilesListInteractor
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Upstream values that are not OnFileClicked throw ClassCastException here.
        value as FilesListAction.OnFileClicked

        // The search flag comes from the emitted value, but the name and ids come from the
        // constructor's action.
        val result = if (value.isFromSearch) {
            FilesListResult.OpenFolderFromSearch(action.fileName, action.fileEid)
        } else {
            val hasPrevious =
                interactor.getFilesUseCase.execute(action.networkEid, action.fileEid, null, 0)
            FilesListResult.HasMoreChanged(hasPrevious)
        }
        downstream.emit(result)
    }
}
