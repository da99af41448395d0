package com.vallelix.feature.filepreview

/**
 * Actions of the attachment options sheet.
 */
sealed class AttachmentOptionsAction {
    data class StartFileDownload(val fileName: String, val url: String, val mimeType: String) : AttachmentOptionsAction()
}
