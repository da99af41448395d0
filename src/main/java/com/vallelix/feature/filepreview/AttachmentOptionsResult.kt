package com.vallelix.feature.filepreview

/**
 * Outcomes of the attachment options sheet's actions.
 */
sealed class AttachmentOptionsResult {
    data object DownloadStarted : AttachmentOptionsResult()
    data class Error(val error: Throwable) : AttachmentOptionsResult()
}
