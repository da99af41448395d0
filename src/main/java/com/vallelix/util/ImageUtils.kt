package com.vallelix.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlin.math.sqrt

/** The largest image size, in megapixels, that is uploaded and previewed as it is. */
const val MAX_IMAGE_MEGA_PIXELS = 20.0

fun getMegaPixels(width: Int, height: Int): Double = width.toLong() * height / 1_000_000.0

/**
 * Camera capture targets and resized copies of images. Both live in the app's cache: capture
 * targets are shared with the camera app through the FileProvider ("<package>.fileprovider",
 * cache path "images/"), resized copies stay private ("resized/").
 */
object ImageUtils {

    private const val CAPTURE_DIRECTORY = "images"
    private const val RESIZED_DIRECTORY = "resized"
    private const val JPEG_QUALITY = 90

    /** A new empty file for the camera to write into. */
    @JvmStatic
    @Throws(IOException::class)
    fun createEmptyPrivateImageFile(context: Context): File =
        File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg", directory(context, CAPTURE_DIRECTORY))

    /** The content Uri through which other apps may write [file]. */
    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    /** A content Uri of a new empty capture target. */
    @JvmStatic
    @Throws(IOException::class)
    fun getCaptureImageUri(context: Context): Uri = getUriForFile(context, createEmptyPrivateImageFile(context))

    /** Asks a camera app to take a picture into [file]. */
    @JvmStatic
    fun getCaptureImageIntent(context: Context, file: File): Intent =
        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(context, file))
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /**
     * Starts the camera for a result; returns the file the picture goes to, or null when no file
     * could be made.
     */
    @JvmStatic
    fun dispatchCaptureImageIntent(context: Activity, captureImageRequestCode: Int): File? =
        try {
            createEmptyPrivateImageFile(context).also {
                context.startActivityForResult(getCaptureImageIntent(context, it), captureImageRequestCode)
            }
        } catch (e: IOException) {
            Logger.reportWarning("ImageUtils", "Could not create a file for the camera", e)
            null
        }

    @JvmStatic
    fun isImageResolutionValid(width: Int, height: Int): Boolean = getMegaPixels(width, height) <= MAX_IMAGE_MEGA_PIXELS

    /** Reads only the bounds of the image; throws when the Uri cannot be read as an image. */
    @JvmStatic
    fun getImageWidthAndHeightFromUri(context: Context, uri: Uri): Pair<Int, Int> {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it, null, options) }
        if (options.outWidth <= 0 || options.outHeight <= 0) throw IOException("Not an image: $uri")
        return options.outWidth to options.outHeight
    }

    /**
     * Writes a JPEG copy of the image scaled down to [maxMegaPixels]; returns its file Uri, or null
     * when the image could not be read.
     */
    @JvmStatic
    @JvmOverloads
    fun resizeImageToValidResolution(context: Context, uri: Uri, maxMegaPixels: Double = MAX_IMAGE_MEGA_PIXELS): String? {
        val (width, height) = getImageWidthAndHeightFromUri(context, uri)
        val scale = sqrt(maxMegaPixels / getMegaPixels(width, height)).coerceAtMost(1.0)
        var sampleSize = 1
        while (width / (sampleSize * 2) >= width * scale && height / (sampleSize * 2) >= height * scale) {
            sampleSize *= 2
        }
        val sampled = context.contentResolver.openInputStream(uri).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sampleSize })
        } ?: return null
        val targetWidth = (width * scale).toInt().coerceAtMost(sampled.width)
        val targetHeight = (height * scale).toInt().coerceAtMost(sampled.height)
        val resized = Bitmap.createScaledBitmap(sampled, targetWidth, targetHeight, true)
        val file = File.createTempFile("RESIZED_", ".jpg", directory(context, RESIZED_DIRECTORY))
        file.outputStream().use { resized.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        if (resized !== sampled) sampled.recycle()
        resized.recycle()
        return Uri.fromFile(file).toString()
    }

    /** Deletes the camera capture targets. */
    @JvmStatic
    fun deleteTempFileProviderImagesFromDisk(context: Context) {
        File(context.cacheDir, CAPTURE_DIRECTORY).listFiles()?.forEach { it.delete() }
    }

    /** Deletes the resized copies. */
    @JvmStatic
    fun deleteTempImageFilesFromDisk(context: Context) {
        File(context.cacheDir, RESIZED_DIRECTORY).listFiles()?.forEach { it.delete() }
    }

    private fun directory(context: Context, name: String) = File(context.cacheDir, name).apply { mkdirs() }
}
