/*
 * Outcomes a file preview operation can produce: a download started or finished, a copy finished,
 * or an error.
 */
package com.vallelix.feature.filepreview

import android.net.Uri

sealed class FilePreviewResult {
    data class FileDownloadStarted(val downloadId: Long) : FilePreviewResult()
    data class FileDownloadFinished(val uri: Uri) : FilePreviewResult()
    data class FileCopyFinished(val fileName: String?) : FilePreviewResult()
    data class Error(val error: Throwable) : FilePreviewResult()
}
