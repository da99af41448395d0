/*
 * Injectable wrapper that binds the application context to the file and image utilities, so
 * callers only pass strings or URIs. Copying to downloads switches to the IO dispatcher and must
 * be called from a coroutine. The other methods run on the caller's thread.
 */
package com.vallelix.util

import android.content.Context
import android.net.Uri

import androidx.core.net.toUri

import com.vallelix.dagger.IoDispatcher

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FileHelper @Inject constructor(
    private val applicationContext: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun copyFileToDownloads(fileName: String?, contentUri: Uri?) = withContext(ioDispatcher) {
        FileUtils.copyFileToDownloadsDir(applicationContext, fileName, contentUri)
    }

    /**
     * String URIs are parsed with toUri before being passed to the utility.
     */
    fun getImageWidthAndHeightFromUri(fileUri: String) =
        ImageUtils.getImageWidthAndHeightFromUri(applicationContext, fileUri.toUri())

    /**
     * Resizes with the utility's default limit, unlike getImageFromUri, and returns the result as
     * a nullable string.
     */
    fun resizeImageToValidResolution(fileUri: String): String? =
        ImageUtils.resizeImageToValidResolution(applicationContext, fileUri.toUri())

    /** Like [resizeImageToValidResolution], down to [maxSize] megapixels. */
    fun getImageFromUri(fileUri: String, maxSize: Double): String? =
        ImageUtils.resizeImageToValidResolution(applicationContext, fileUri.toUri(), maxSize)

    fun deleteTempFileProviderImagesFromDisk() {
        ImageUtils.deleteTempFileProviderImagesFromDisk(applicationContext)
    }

    fun deleteTempImageFilesFromDisk() {
        ImageUtils.deleteTempImageFilesFromDisk(applicationContext)
    }

    /**
     * PICTURE_MAX_SIZE mirrors MAX_IMAGE_MEGA_PIXELS so callers can reach it through this class.
     */
    companion object {
        /** The upload type of images, as the API names it. */
        const val UPLOAD_TYPE_IMAGE = "image"

        /** The largest image, in megapixels, that is uploaded without resizing. */
        const val PICTURE_MAX_SIZE = MAX_IMAGE_MEGA_PIXELS
    }
}
