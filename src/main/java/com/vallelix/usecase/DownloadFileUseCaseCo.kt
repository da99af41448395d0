package com.vallelix.usecase

import android.content.Context
import com.vallelix.dagger.IoDispatcher
import com.vallelix.util.FileUtils
import com.vallelix.util.SharedStorageUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Coroutine twin of DownloadFileRxUseCase: queues a file with the DownloadManager. The access token
 * is sent only to the app's own hosts.
 */
class DownloadFileUseCaseCo @Inject constructor(
    private val context: Context,
    private val sharedStorageUtils: SharedStorageUtils,
    private val checkIsInternalUrlUseCase: CheckIsInternalUrlUseCase,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Returns the DownloadManager id once the download is queued. fetchImmediately is for a file
     * opened right away (the preview): it stays in the DownloadManager's own storage instead of the
     * public Downloads folder.
     */
    suspend fun execute(
        fileUrl: String,
        fileName: String,
        mimeType: String?,
        networkEid: String,
        fetchImmediately: Boolean = false,
    ): Long = withContext(dispatcher) {
        val isInternalUrl = checkIsInternalUrlUseCase.execute(fileUrl, networkEid)
        val token = if (isInternalUrl) sharedStorageUtils.getValidAccessToken() else null
        FileUtils.enqueueDownload(context, token, fileUrl, fileName, mimeType, isInternalUrl, fetchImmediately)
    }
}
