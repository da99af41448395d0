/*
 * Converts an emitted file list into an OpenImages result with image URLs, names, and the clicked
 * file's index.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.other.isImageMimeType

import kotlinx.coroutines.flow.FlowCollector

class OpenImagesScreenCollector<T>(
    private val downstream: FlowCollector<FilesListResult>,
    private val action: FilesListAction.OnFileClicked
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as List<FileModel>
        val images = value.filter { it.mimeType.isImageMimeType }
        // The index counts images only, so clicking imgB in [doc, imgA, imgB] gives 1. An eid that
        // is not found gives -1.
        val position = images.indexOfFirst { it.eid == action.fileEid }
        // Throws if any image has a null fileUrl.
        val imagesURL = images.map { it.fileUrl!! }
        val imagesName = images.map { it.name }
        downstream.emit(FilesListResult.OpenImages(imagesURL, imagesName, position))
    }
}
