/*
 * Creates the camera capture intent and keeps the private destination file, saving its path into a
 * Bundle so the file survives activity recreation.
 */
package com.vallelix.util.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.vallelix.util.ImageUtils
import java.io.File

class CaptureImageIntentHolder {
    var destinationFile: File? = null
        private set

    fun createCaptureIntent(activity: Activity): Intent {
        val file = ImageUtils.createEmptyPrivateImageFile(activity)
        destinationFile = file
        return ImageUtils.getCaptureImageIntent(activity, file)
    }

    /**
     * A null file stores a null path, which restoreState turns back into null.
     */
    fun saveState(outState: Bundle) {
        outState.putString(STATE_DESTINATION_FILE, destinationFile?.absolutePath)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        val path = savedInstanceState?.getString(STATE_DESTINATION_FILE)
        destinationFile = if (path != null) File(path) else null
    }

    /**
     * The file is deleted, but destinationFile still points at its path afterwards.
     */
    fun clear() {
        destinationFile?.delete()
    }

    companion object {
        const val STATE_DESTINATION_FILE = "STATE_DESTINATION_FILE"
    }

}
