/*
 * Turns a stream of file preview actions into results by splitting it by action type and merging
 * the per-type result streams. Downloads and preview displays drop any unfinished handling of
 * their type when a newer action arrives, while copies to the downloads folder run side by side.
 * Only copy failures become error results.
 */
package com.vallelix.feature.filepreview

import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.util.FileHelper
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class FilePreviewInteractor @Inject constructor(
    private val downloadFileUseCase: DownloadFileUseCaseCo,
    private val fileHelper: FileHelper
) : CoInteractor<FilePreviewAction, FilePreviewResult> {
    /**
     * Emits one FileDownloadStarted wrapping whatever the use case returns, with fetchImmediately
     * always true; an exception thrown here is not caught and reaches the collector of
     * actionProcessor.
     */
    private fun downloadFile(action: FilePreviewAction.StartFileDownload) = flow {
        emit(
            FilePreviewResult.FileDownloadStarted(
                downloadFileUseCase.execute(
                    fileUrl = action.fileUrl,
                    fileName = action.fileName,
                    mimeType = action.mimeType,
                    networkEid = action.networkEid,
                    fetchImmediately = true
                )
            )
        )
    }

    private fun displayPreview(action: FilePreviewAction.DisplayPreview) = flow {
        emit(FilePreviewResult.FileDownloadFinished(action.uri))
    }

    /**
     * The explicit result type lets the catch emit an Error next to FileCopyFinished, so a failed
     * copy arrives as a result.
     */
    private fun copyToDownloads(action: FilePreviewAction.CopyFileToExternalStorage) = flow<FilePreviewResult> {
        emit(FilePreviewResult.FileCopyFinished(fileHelper.copyFileToDownloads(action.fileName, action.contentUri)))
    }.catch { emit(FilePreviewResult.Error(it)) }

    /**
     * transformLatest cancels a still-running download when a newer StartFileDownload arrives,
     * whereas flatMapMerge keeps earlier copies running, up to its default concurrency.
     */
    override fun actionProcessor(action: Flow<FilePreviewAction>): Flow<FilePreviewResult> = merge(
        action.filterIsInstance<FilePreviewAction.StartFileDownload>().transformLatest { emitAll(downloadFile(it)) },
        action.filterIsInstance<FilePreviewAction.DisplayPreview>().transformLatest { emitAll(displayPreview(it)) },
        action.filterIsInstance<FilePreviewAction.CopyFileToExternalStorage>().flatMapMerge { copyToDownloads(it) },
    )
}
