/*
 * Previews a remote file: images go straight to a fullscreen viewer, and other types are
 * downloaded through the view model, with the activity applying each state it observes. A system
 * download-complete broadcast is matched against the tracked download id, and the matching local
 * URI is passed back to the view model. A state carrying a file URI then routes videos to the
 * in-app player, PDFs to the embedded view and anything else to an external viewer. When a
 * launched viewer returns, the tracked download is removed and the activity finishes. The download
 * id survives recreation so that no second download starts.
 */
package com.vallelix.feature.filepreview

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.launchOrInform
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.PermissionUtil
import com.vallelix.util.extraInternal
import com.vallelix.util.unsafeLazy
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityFilePreviewBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class FilePreviewActivity : Hilt_FilePreviewActivity(), Observer<FilePreviewState> {
    val binding by lazy {
        ActivityFilePreviewBinding.inflate(layoutInflater)
    }
    private val viewModel: FilePreviewViewModel by viewModels()
    private val downloadManager by lazy { getSystemService(DOWNLOAD_SERVICE) as DownloadManager }

    private val fileUrl: String by unsafeLazy {
        extraInternal(EXTRA_FILE_URL, String::class.java)
    }
    private val fileName: String by unsafeLazy {
        extraInternal(EXTRA_FILE_NAME, String::class.java)
    }
    private val mimeType: String by unsafeLazy {
        extraInternal(EXTRA_MIME_TYPE, String::class.java)
    }
    private val networkEid: String by unsafeLazy {
        extraInternal(EXTRA_NETWORK_EID, String::class.java)
    }
    /**
     * -1 means no download is tracked; it is checked before removal and saved across recreation.
     */
    private var downloadId: Long = -1
    private var contentUri: Uri? = null
    private var downloadEnabled = false
    /**
     * DownloadManager broadcasts completion for every download, so the intent's id is compared
     * with the tracked one. With 42 tracked, a broadcast for 17 is ignored. A matching download
     * with no retrievable file URI ends the activity.
     */
    private val onDownloadCompleteReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0)
            if (this@FilePreviewActivity.downloadId == downloadId) {
                val localUri = (getSystemService(DOWNLOAD_SERVICE) as DownloadManager)
                    .getUriForDownloadedFile(downloadId)
                if (localUri != null) {
                    viewModel.displayPreview(localUri)
                } else {
                    finish()
                }
            }
        }
    }
    /**
     * Whichever viewer was launched (image, video or external), its return closes this screen,
     * after the tracked download is removed from DownloadManager.
     */
    private val filePreviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (downloadId != -1L) {
            downloadManager.remove(downloadId)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // Registered here and unregistered in onDestroy; exported so the system download service's
        // broadcast can reach it.
        ContextCompat.registerReceiver(
            baseContext,
            onDownloadCompleteReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
            ContextCompat.RECEIVER_EXPORTED,
        )
        viewModel.observeUiState(this, this)
        // Images skip the download entirely, and the viewer receives the remote URL.
        if (mimeType.startsWith("image/")) {
            val displayImageIntent = FullscreenImageActivity.getStartIntent(this, fileUrl, fileName, null)
            filePreviewLauncher.launch(displayImageIntent)
        } else {
            // only start a download if none was saved before recreation
            when (val savedDownloadId = savedInstanceState?.getLong(STATE_DOWNLOAD_ID, -1L) ?: -1L) {
                -1L -> viewModel.startFileDownload(fileUrl, fileName, mimeType, networkEid)
                else -> downloadId = savedDownloadId
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // Both save overloads write the same key, so whichever one runs keeps the id for onCreate.
        outState.putLong(STATE_DOWNLOAD_ID, downloadId)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(STATE_DOWNLOAD_ID, downloadId)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(onDownloadCompleteReceiver)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_file_preview, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        // downloadEnabled becomes true only in the PDF branch of onChanged, so for other types the
        // item stays disabled.
        menu.findItem(R.id.action_download).isEnabled = downloadEnabled
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // contentUri is set only once a state with a file URI has arrived; before that, selecting
        // the item falls through to default handling.
        if (item.itemId == R.id.action_download && contentUri != null) {
            if (PermissionUtil.ensureStoragePermission(this)) {
                // copy file from content provider to Downloads
                viewModel.copyToDownloads(fileName, contentUri!!)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onChanged(uiState: FilePreviewState) {
        // A download id from the state replaces the tracked one, so both the receiver and the
        // result callback act on the new download.
        uiState.startFileDownload.get(uiState)?.also {
            downloadId = it
        }

        binding.horizontalProgressBar.isVisible = uiState.isLoading
        binding.textLoading.isVisible = uiState.isLoading

        uiState.fileUri.get(uiState)?.also { uri ->
            contentUri = uri
            when {
                mimeType.startsWith("video/") -> {
                    val intent = VideoActivity.getStartIntentForLocalUri(
                        this,
                        uri.toString(),
                        fileUrl,
                        fileName,
                    )
                    filePreviewLauncher.launch(intent)
                }
                mimeType == "application/pdf" -> {
                    binding.pdfView.fromUri(uri).load()
                    downloadEnabled = true
                }
                else -> {
                    val intent = Intent().apply {
                        action = Intent.ACTION_VIEW
                        setDataAndType(uri, mimeType)
                        // Lets the app that handles the intent read the URI for this launch.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    filePreviewLauncher.launchOrInform(intent, this@FilePreviewActivity)
                }
            }
        }

        val copiedFileName = uiState.copyCompleted.get(uiState)
        // A null or empty name shows no toast.
        if (!copiedFileName.isNullOrEmpty()) {
            Toast.makeText(
                this,
                resources.getString(R.string.TOAST_SAVED_TO_DOWNLOADS, copiedFileName),
                Toast.LENGTH_SHORT,
            ).show()
        }

        uiState.error.get(uiState)?.also {
            ErrorHandler.handleError(this, it)
        }
    }

    companion object {
        private const val EXTRA_FILE_URL = "file_url"
        private const val EXTRA_FILE_NAME = "file_name"
        private const val EXTRA_MIME_TYPE = "mime_type"
        private const val EXTRA_NETWORK_EID = "network_eid"

        private const val STATE_DOWNLOAD_ID = "download_id"

        /**
         * All four values are read back lazily as String extras by the properties above.
         */
        fun getStartIntent(
            context: Context,
            fileUrl: String,
            fileName: String,
            mimeType: String,
            networkEid: String,
        ): Intent {
            return Intent(context, FilePreviewActivity::class.java).apply {
                putExtra(EXTRA_FILE_URL, fileUrl)
                putExtra(EXTRA_FILE_NAME, fileName)
                putExtra(EXTRA_MIME_TYPE, mimeType)
                putExtra(EXTRA_NETWORK_EID, networkEid)
            }
        }
    }
}
