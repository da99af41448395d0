/*
 * Turns a clicked file into a flow of results chosen by its MIME type, and re-emits every value of
 * that flow to the given collector.
 */
package com.vallelix.feature.file.list

import com.vallelix.module.data.other.isDirectoryMimeType
import com.vallelix.module.data.other.isImageMimeType
import com.vallelix.ui.models.FileUiModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * The preview branch reads name, MIME type, URL and network id from initialAction, not action, and
 * leaves the other two model fields empty.
 */
internal suspend fun FilesListInteractor.emitFileClicked(
    emit: FlowCollector<FilesListResult>,
    action: FilesListAction.OnFileClicked,
    initialAction: FilesListAction.OnFileClicked
) {
    emit.emitAll(
        when {
            // The when takes the first match, so a type that passes both checks opens as a
            // directory.
            action.mimeType.isDirectoryMimeType -> navigateToDirectory(action)
            action.mimeType.isImageMimeType -> openImagesScreen(action)
            else -> flowOf(
                FilesListResult.OpenFilePreview(
                    FileUiModel(
                        initialAction.fileName,
                        "",
                        initialAction.mimeType,
                        "",
                        initialAction.url
                    ),
                    networkEid = initialAction.networkEid,
                )
            )
        }
    )
}
