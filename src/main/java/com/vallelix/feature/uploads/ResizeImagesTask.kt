package com.vallelix.feature.uploads

import kotlinx.coroutines.CoroutineScope

internal class ResizeImagesTask(
    private val imageUrisToResize: List<String>,
    private val delegate: UploadsInteractorDelegate
) : suspend (CoroutineScope) -> List<String> {
    /**
     * Resizes one image after another on the calling coroutine; the result keeps the input order,
     * and an image that can't be resized is left out.
     */
    override suspend fun invoke(scope: CoroutineScope): List<String> =
        imageUrisToResize.mapNotNull { delegate.fileHelper.resizeImageToValidResolution(it) }
}
