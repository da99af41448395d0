/*
 * Opens a web app from the network's menu in an AdvancedWebView, with its name as the toolbar
 * title and pull to refresh. Every creation logs an analytics event with the app id and the
 * network's name. The web view follows the activity: it is resumed and paused with it, its history
 * is saved into and restored from the instance state, and activity results are passed on to it.
 * The listener callbacks stop the refresh spinner when a page finishes or fails and offer a retry
 * on failure. Downloads and pages the view hands out go to other apps through ACTION_VIEW.
 */
package com.vallelix.ui.activities

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.usecase.kvi.AnalyticsWrapper
import com.vallelix.usecase.kvi.Event
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityExternalWebAppBinding
import nl.vallelix.talpabackstage.R

/**
 * Shows an external web app of the network's menu inside the app. Back first steps back through
 * the app's own pages.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ExternalWebAppActivity : Hilt_ExternalWebAppActivity(), AdvancedWebView.Listener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    lateinit var getNetworkUseCase: GetNetworkUseCase

    @Inject
    lateinit var analyticsWrapper: AnalyticsWrapper

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private lateinit var binding: ActivityExternalWebAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalWebAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(EXTRA_APP_NAME)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // This activity takes the web view's callbacks for page loads, errors, downloads and
        // outside links.
        binding.webView.setListener(this, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // The network of the intent, or else the current one, names the app in analytics.
        val networkEid = intent.getStringExtra(EXTRA_NETWORK_EID) ?: sharedStorageUtils.getNetworkEid()
        // Null when neither the intent nor storage has a network eid or the network is not found;
        // it is then logged as an empty string.
        val networkName = networkEid?.let { getNetworkUseCase.getNetwork(it)?.name }
        // This sits outside the saved-state check, so it is logged on recreation too.
        analyticsWrapper.logEvent(
            Event.SimpleEvent(
                "Open external app",
                mapOf("appId" to intent.getStringExtra(EXTRA_APP_ID).orEmpty(), "network" to networkName.orEmpty()),
            ),
        )

        // A fresh start loads the URL from the intent; with no URL the view stays blank.
        if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_APP_URL)?.let { binding.webView.loadUrl(it) }
        } else {
            // After recreation the page and its back history come from the bundle written in
            // onSaveInstanceState, so the URL is not loaded again.
            binding.webView.restoreState(savedInstanceState)
        }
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
        // The web view is paused before the activity's own pause and resumed after its resume, so
        // it is active only while the activity is.
        binding.webView.onPause()
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // File choosers opened by the page report back through the web view.
        binding.webView.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back walks the web view's history and closes the screen only at its first page.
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

    /**
     * The spinner the swipe started stays until onPageFinished or onPageError turns it off.
     */
    override fun onRefresh() {
        binding.webView.reload()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) = Unit

    override fun onPageFinished(url: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The retry action reloads the page in the view, the same as a swipe.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
        Snackbar.make(binding.root, R.string.GENERAL_ERROR_DESCRIPTION, Snackbar.LENGTH_LONG)
            .setAction(R.string.RETRY_BUTTON_TITLE) { binding.webView.reload() }
            .show()
    }

    /**
     * Downloads are left to the browser or another app.
     */
    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?,
    ) {
        // A null URL is ignored; any other goes as ACTION_VIEW to whatever app handles it.
        url?.let { startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    /**
     * Pages of other sites open outside the app.
     */
    override fun onExternalPageRequest(url: String?) {
        url?.let { startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    private companion object {
        const val EXTRA_APP_ID = "APP_ID"
        const val EXTRA_APP_NAME = "APP_NAME"
        const val EXTRA_APP_URL = "APP_URL"
        const val EXTRA_NETWORK_EID = "NETWORK_EID"
    }
}
