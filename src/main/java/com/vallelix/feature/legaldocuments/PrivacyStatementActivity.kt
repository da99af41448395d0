/*
 * Shows a privacy statement in a web view, with a toolbar, pull-to-refresh and a retry snackbar,
 * while PrivacyStatementPresenter drives the flow. The start intent carries a network id and a
 * PrivacyStatementResponse, which are passed to the presenter in onCreate. onStart binds the view
 * and initializes, and onStop unbinds. Web view events feed back to the presenter. Unlike the
 * legal notice screen, closing returns RESULT_OK with the network id to the caller.
 */
package com.vallelix.feature.legaldocuments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.vallelix.extensions.makeSnackbar
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityExternalWebAppBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class PrivacyStatementActivity : Hilt_PrivacyStatementActivity(), PrivacyStatementView,
    SwipeRefreshLayout.OnRefreshListener, AdvancedWebView.Listener {

    @Inject
    lateinit var presenter: PrivacyStatementPresenter

    private lateinit var binding: ActivityExternalWebAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExternalWebAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required, and the !! throws when they are absent, so start this activity
        // through getStartIntent.
        val networkEid = intent.getStringExtra("NETWORK_EID")!!
        val privacyStatement = intent.getParcelableExtra<PrivacyStatementResponse>(PRIVACY_STATEMENT_KEY)!!
        // Parameters must be set before onStart calls initialize.
        presenter.setParameters(networkEid, privacyStatement)

        binding.webView.setListener(this, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
    }

    /**
     * Home is consumed after the presenter handles it; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            presenter.onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The view is bound before initialize so the presenter has a screen to update, and this
        // repeats on every return to the foreground.
        presenter.bindView(this)
        presenter.initialize()
    }

    override fun onStop() {
        super.onStop()
        presenter.unbindView()
    }

    /**
     * The default back behaviour is skipped, and closing is left to the presenter, which calls
     * close().
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun displayDocument(documentUrl: String) {
        binding.webView.loadUrl(documentUrl)
    }

    /**
     * The caller receives the given network id under "NETWORK_EID", which may be null, together
     * with RESULT_OK.
     */
    override fun close(networkEid: String?) {
        val resultIntent = Intent()
        resultIntent.putExtra("NETWORK_EID", networkEid)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun showPageTitle(name: String) {
        supportActionBar?.title = name
    }

    /**
     * The snackbar stays until dismissed, and retry runs initialize again.
     */
    override fun showMessageFailedToLoad(errorMessage: String) {
        makeSnackbar(errorMessage, BaseTransientBottomBar.LENGTH_INDEFINITE)
            .setAction(R.string.RETRY_BUTTON_TITLE) { presenter.initialize() }
            .show()
    }

    /**
     * Each finished page load, including one after a refresh, lets the presenter stop the spinner.
     */
    override fun onPageFinished(url: String?) {
        presenter.onPageLoaded()
    }


    /**
     * A page error is reported to the presenter, which shows the failure message.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        presenter.onFailedToLoadDocument()
    }

    /**
     * Downloads, external page requests and page starts are deliberately not handled.
     */
    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) = Unit

    override fun onExternalPageRequest(url: String?) = Unit

    override fun onPageStarted(url: String?, favicon: Bitmap?) = Unit

    /**
     * This stops the pull-to-refresh spinner once the presenter reports the page has loaded.
     */
    override fun hideRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object {

        const val PRIVACY_STATEMENT_CODE = 702

        /**
         * getStartIntent and onCreate share this key, so they must agree.
         */
        private const val PRIVACY_STATEMENT_KEY = "privacy_statement"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, privacyStatement: PrivacyStatementResponse): Intent {
            val intent = Intent(context, PrivacyStatementActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra(PRIVACY_STATEMENT_KEY, privacyStatement)
            return intent
        }
    }
}
