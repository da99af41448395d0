package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.dagger.components.SingletonComponentEntryPoint
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import nl.vallelix.vallelix.databinding.ActivityExternalWebAppBinding
import nl.vallelix.talpabackstage.R

/**
 * Shows a web app hosted by the platform for the network (an app of type INTERNAL_WEB). The app is
 * served from the API host for the network and user, so the request carries the user's access
 * token; view picks the app's page and data is handed to it as a query parameter.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WebAppActivity : Hilt_WebAppActivity(), AdvancedWebView.Listener, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityExternalWebAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalWebAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(EXTRA_APP_NAME)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        binding.webView.setListener(this, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        if (savedInstanceState == null) {
            loadApp()
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    private fun loadApp() {
        val entryPoint = EntryPoints.get(applicationContext, SingletonComponentEntryPoint::class.java)
        val url = Uri.parse(entryPoint.environment().apiBaseUrl).buildUpon()
            .appendPath("networks")
            .appendPath(intent.getStringExtra(EXTRA_NETWORK_EID))
            .appendPath("apps")
            .appendPath(intent.getStringExtra(EXTRA_APP_ID))
            .appendPath(intent.getStringExtra(EXTRA_VIEW) ?: DEFAULT_VIEW)
            .apply { intent.getStringExtra(EXTRA_DATA)?.let { appendQueryParameter("data", it) } }
            .build()
            .toString()
        val token = entryPoint.sharedStorageUtils().validAccessToken
        val headers = if (token != null) mapOf("Authorization" to "Bearer $token") else emptyMap()
        binding.webView.loadUrl(url, headers)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.webView.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        binding.webView.reload()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) = Unit

    override fun onPageFinished(url: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
        Snackbar.make(binding.root, R.string.GENERAL_ERROR_DESCRIPTION, Snackbar.LENGTH_LONG)
            .setAction(R.string.RETRY_BUTTON_TITLE) { loadApp() }
            .show()
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?,
    ) {
        url?.let { startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onExternalPageRequest(url: String?) {
        url?.let { startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_APP_ID = "APP_ID"
        private const val EXTRA_APP_NAME = "APP_NAME"
        private const val EXTRA_VIEW = "VIEW"
        private const val EXTRA_DATA = "DATA"
        private const val DEFAULT_VIEW = "main"

        fun getStartIntent(
            context: Context,
            networkEid: String,
            appId: String,
            appName: String,
            view: String,
            data: String?,
        ): Intent = Intent(context, WebAppActivity::class.java)
            .putExtra(EXTRA_NETWORK_EID, networkEid)
            .putExtra(EXTRA_APP_ID, appId)
            .putExtra(EXTRA_APP_NAME, appName)
            .putExtra(EXTRA_VIEW, view)
            .putExtra(EXTRA_DATA, data)
    }
}
