/*
 * Lets a view model start file downloads by posting a StartFileDownload action through a callback,
 * and supplies the localized download-started text.
 */
package com.vallelix.viewmodel.delegates.attachments

import com.vallelix.usecase.StringProvider
import nl.vallelix.talpabackstage.R

interface AttachmentsViewModelDelegate {
    val downloadStartedText: String

    fun startDownload(fileName: String, url: String, mimeType: String)

    class Impl(
        private val stringProvider: StringProvider
    ) : AttachmentsViewModelDelegate {
        // Must be assigned before startDownload is called, or reading it throws.
        lateinit var postAction: (AttachmentsAction) -> Unit

        override fun startDownload(fileName: String, url: String, mimeType: String) =
            postAction(AttachmentsAction.StartFileDownload(fileName, url, mimeType))

        // Looked up again from the string provider on each read.
        override val downloadStartedText: String
            get() = stringProvider.getStringById(R.string.DOWNLOAD_STARTED)
    }
}
