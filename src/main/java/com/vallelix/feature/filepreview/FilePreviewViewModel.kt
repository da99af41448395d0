/*
 * Turns file preview calls into actions posted to the base view model, and folds each result into
 * FilePreviewState through stateReducer. Starting a download sets the loading flag. Finishing the
 * download, finishing a copy or an error clears it and carries its value in a new OneShot.
 */
package com.vallelix.feature.filepreview

import android.net.Uri
import com.vallelix.viewmodel.coroutines.CoViewModel
import com.vallelix.viewmodel.rx.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FilePreviewViewModel @Inject constructor(interactor: FilePreviewInteractor) : CoViewModel<FilePreviewAction,
    FilePreviewResult, FilePreviewState>(interactor) {

    /**
     * Starting state before any result arrives: not loading, with all four event fields empty.
     */
    override fun getDefaultState() = FilePreviewState(
        isLoading = false,
        startFileDownload = OneShot.empty(),
        fileUri = OneShot.empty(),
        copyCompleted = OneShot.empty(),
        error = OneShot.empty()
    )

    fun startFileDownload(fileUrl: String, fileName: String, mimeType: String, networkEid: String) {
        // The action takes networkEid first, then URL, name and MIME type, which differs from this
        // method's parameter order.
        postAction(FilePreviewAction.StartFileDownload(networkEid, fileUrl, fileName, mimeType))
    }

    fun displayPreview(fileUri: Uri) {
        postAction(FilePreviewAction.DisplayPreview(fileUri))
    }

    fun copyToDownloads(fileName: String, fileUri: Uri) {
        postAction(FilePreviewAction.CopyFileToExternalStorage(fileName, fileUri))
    }

    /**
     * Only the matched field is replaced. For example, FileDownloadStarted with id 7 sets loading
     * and startFileDownload to 7. A later FileDownloadFinished clears loading and sets fileUri,
     * while startFileDownload keeps its OneShot holding 7.
     */
    override fun stateReducer(): (prevState: FilePreviewState, result: FilePreviewResult) -> FilePreviewState = { prevState, result ->
        when (result) {
            is FilePreviewResult.FileDownloadStarted -> prevState.copy(
                isLoading = true,
                startFileDownload = OneShot(result.downloadId)
            )
            is FilePreviewResult.FileDownloadFinished -> prevState.copy(
                isLoading = false,
                fileUri = OneShot(result.uri)
            )
            is FilePreviewResult.FileCopyFinished -> prevState.copy(
                isLoading = false,
                copyCompleted = OneShot(result.fileName)
            )
            is FilePreviewResult.Error -> prevState.copy(
                isLoading = false,
                error = OneShot(result.error)
            )
        }
    }
}
