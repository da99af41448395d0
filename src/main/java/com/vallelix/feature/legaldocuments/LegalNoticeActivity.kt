/*
 * Shows a legal notice in a web view, with a toolbar, pull-to-refresh and a retry snackbar, while
 * LegalNoticePresenter makes the decisions. The start intent carries a network id and a
 * LegalNoticeResponse, which onCreate hands to the presenter. Each onStart binds this activity as
 * the view and initializes the presenter, and onStop unbinds it, so presenter work that finishes
 * after stop reaches no screen. Web view events go back to the presenter: a finished page ends the
 * refresh spinner, and a page error shows the failure snackbar.
 */
package com.vallelix.feature.legaldocuments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.vallelix.extensions.makeSnackbar
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityExternalWebAppBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(AppCompatActivity::class)
class LegalNoticeActivity : Hilt_LegalNoticeActivity(), LegalNoticeView,
    SwipeRefreshLayout.OnRefreshListener, AdvancedWebView.Listener {

    @Inject
    lateinit var presenter: LegalNoticePresenter

    private lateinit var binding: ActivityExternalWebAppBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are required, and the !! throws if the activity was started without them, as
        // getStartIntent would supply.
        val networkEid = intent.getStringExtra("NETWORK_EID")!!
        val legalNotice = intent.getParcelableExtra<LegalNoticeResponse>(LEGAL_NOTICE_KEY)!!
        // This must run before onStart calls initialize, because the presenter's notice is
        // lateinit and would throw if read unset.
        presenter.setParameters(networkEid, legalNotice)
        binding = ActivityExternalWebAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The activity serves as both the host and the listener for page events.
        binding.webView.setListener(this, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                presenter.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The view is bound first, because initialize does nothing without a view. Since this runs
        // on every start, returning to the screen shows the stored notice again and fetches the
        // current one.
        presenter.bindView(this)
        presenter.initialize()
    }

    override fun onStop() {
        super.onStop()
        presenter.unbindView()
    }

    /**
     * This does not call super, so the presenter decides closing through close().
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
     * The network id is ignored here, and no result is set.
     */
    override fun close(networkEid: String?) {
        finish()
    }

    override fun showPageTitle(name: String) {
        supportActionBar?.title = name
    }

    override fun showMessageFailedToLoad(errorMessage: String) {
        // The indefinite snackbar stays until dismissed, and retry reruns the full initialize,
        // both display and fetch.
        makeSnackbar(errorMessage, BaseTransientBottomBar.LENGTH_INDEFINITE)
            .setAction(R.string.RETRY_BUTTON_TITLE) { presenter.initialize() }
            .show()
    }

    override fun onPageFinished(url: String?) {
        presenter.onPageLoaded()
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        presenter.onFailedToLoadDocument()
    }

    /**
     * Downloads, external page requests and page starts are deliberately ignored.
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

    override fun hideRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    companion object {

        /**
         * getStartIntent and onCreate share this key, so they must agree.
         */
        private const val LEGAL_NOTICE_KEY = "legal_notice"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String, legalNotice: LegalNoticeResponse): Intent {
            val intent = Intent(context, LegalNoticeActivity::class.java)
            intent.putExtra("NETWORK_EID", networkEid)
            intent.putExtra(LEGAL_NOTICE_KEY, legalNotice)
            return intent
        }
    }
}
