package com.vallelix.feature.filepreview

import android.net.Uri

/**
 * What the file preview screen asks for: downloading the file, showing the downloaded copy, and
 * copying it to the downloads folder.
 */
sealed class FilePreviewAction {
    data class StartFileDownload(
        val networkEid: String,
        val fileUrl: String,
        val fileName: String,
        val mimeType: String
    ) : FilePreviewAction()

    data class DisplayPreview(val uri: Uri) : FilePreviewAction()

    data class CopyFileToExternalStorage(val fileName: String, val contentUri: Uri) : FilePreviewAction()
}
