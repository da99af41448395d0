/*
 * Starts a file download through FileUtils.enqueueDownload on subscription. The stored access
 * token is attached only when the URL is judged internal for the network.
 */
package com.vallelix.usecase

import android.content.Context

import com.vallelix.util.FileUtils
import com.vallelix.util.SharedStorageUtils

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class DownloadFileRxUseCase @Inject constructor(
    private val context: Context,
    private val sharedStorageUtils: SharedStorageUtils,
    private val checkIsInternalUrlUseCase: CheckIsInternalUrlUseCase,
) {

    fun execute(
        url: String,
        fileName: String,
        mimeType: String,
        networkEid: String,
    ): Completable {
        // fromCallable defers the internal-URL check until subscription. An exception from the
        // check or from enqueueing fails the Completable, and ignoreElement discards the value
        // that enqueueDownload returns.
        return Single.fromCallable { checkIsInternalUrlUseCase.execute(url, networkEid) }
            .map { isInternalUrl ->
                val validAccessToken = if (isInternalUrl) {
                    sharedStorageUtils.validAccessToken
                } else {
                    null
                }
                FileUtils.enqueueDownload(context, validAccessToken, url, fileName, mimeType, isInternalUrl, false)
            }.ignoreElement()
    }
}
