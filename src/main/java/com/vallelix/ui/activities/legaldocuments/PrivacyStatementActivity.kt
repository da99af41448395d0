/*
 * Shows a privacy statement web page in a WebView with pull-to-refresh and leaves every decision
 * to an injected presenter. onCreate reads the network id and the statement from the intent and
 * hands them to the presenter before the layout is set. onStart binds the view and initializes,
 * and onStop unbinds, so presenter callbacks reach the screen only while it is started. WebView
 * events, refresh gestures and back or up navigation go to the presenter, which calls back through
 * the view methods. Closing returns the network id as an OK result.
 */
package com.vallelix.ui.activities.legaldocuments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.extensions.makeSnackbar
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.util.NetworkColorUtils
import dagger.android.AndroidInjection
import im.delight.android.webview.AdvancedWebView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_external_web_app.*
import nl.vallelix.talpabackstage.R

class PrivacyStatementActivity : AppCompatActivity(), PrivacyStatementView,
    SwipeRefreshLayout.OnRefreshListener,
    AdvancedWebView.Listener {

    @Inject
    lateinit var presenter: PrivacyStatementPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter exists before any lifecycle code
        // touches it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Both extras are required, and the !! throws if either is missing, so start this screen
        // through getStartIntent.
        val networkEid: String = intent.getStringExtra("NETWORK_EID")!!
        val privacyStatement: PrivacyStatementResponse = intent.getParcelableExtra<PrivacyStatementResponse>(PRIVACY_STATEMENT_KEY)!!
        // This must run before onStart, because initialize reads these parameters.
        presenter.setParameters(networkEid, privacyStatement)
        setContentView(R.layout.activity_external_web_app)
        // The synthetic webView and swipeRefreshLayout references only resolve after
        // setContentView.
        webView.setListener(this, this)
        swipeRefreshLayout.setOnRefreshListener(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // let { true } marks the up item as handled after the presenter decides whether to close.
        android.R.id.home -> presenter.onBackPressed().let { true }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        presenter.bindView(this)
        // Initialize runs on every start, so returning to the screen reloads the document and
        // fetches again.
        presenter.initialize()
    }

    override fun onStop() {
        super.onStop()
        presenter.unbindView()
    }

    /**
     * super is never called, so only the presenter's close call finishes this screen.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        // not implemented
    }

    override fun onPageFinished(url: String) = presenter.onPageLoaded()

    override fun onPageError(errorCode: Int, description: String, failingUrl: String?) = presenter.onFailedToLoadDocument()

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        // not implemented
    }

    override fun onExternalPageRequest(url: String?) {
        // not implemented
    }

    override fun onRefresh() = presenter.onRefresh()

    override fun displayDocument(documentUrl: String) = webView.loadUrl(documentUrl)

    override fun close(networkEid: String?) {
        val i = Intent()
        i.putExtra("NETWORK_EID", networkEid)
        setResult(Activity.RESULT_OK, i)
        finish()
    }

    override fun showPageTitle(name: String) {
        supportActionBar?.title = name
    }

    override fun showMessageFailedToLoad(errorMessage: String) {
        // An indefinite snackbar stays until it is dismissed or replaced. Retry reruns initialize,
        // which shows the stored statement and fetches again.
        this.makeSnackbar(errorMessage, Snackbar.LENGTH_INDEFINITE).setAction(R.string.RETRY_BUTTON_TITLE) {
            presenter.initialize()
        }.show()
    }

    override fun hideRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    companion object {

        /**
         * This is the request code for callers starting the screen for a result. JvmField exposes
         * it to Java as a static field.
         */
        @JvmField
        val PRIVACY_STATEMENT_CODE = 702

        private const val PRIVACY_STATEMENT_KEY = "privacy_statement"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, privacyStatement: PrivacyStatementResponse): Intent {
            val i = Intent(context, PrivacyStatementActivity::class.java)
            i.putExtra("NETWORK_EID", networkEid)
            i.putExtra(PRIVACY_STATEMENT_KEY, privacyStatement)
            return i
        }
    }
}
