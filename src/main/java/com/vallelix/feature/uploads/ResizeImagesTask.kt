package com.vallelix.feature.uploads

import kotlinx.coroutines.CoroutineScope

internal class ResizeImagesTask(
    private val imageUrisToResize: List<String>,
    private val delegate: UploadsInteractorDelegate
) : suspend CoroutineScope.() -> List<String> {
    /**
     * Resizes one image after another on the calling coroutine; the result keeps the input order,
     * one entry per URI.
     */
    override suspend fun invoke(scope: CoroutineScope): List<String> =
        imageUrisToResize.map { delegate.fileHelper.resizeImageToValidResolution(it) }
}
