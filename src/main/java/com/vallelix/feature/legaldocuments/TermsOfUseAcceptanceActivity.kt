/*
 * Shows the terms in an AdvancedWebView and leaves every decision to TermsOfUsePresenter. The
 * intent extras reach the presenter once in onCreate, and the presenter is bound and initialized
 * on every start and unbound on stop. Menu, back, refresh and web view events are forwarded to it.
 * It answers through the TermsOfUseView methods, which load the document, set the title, show a
 * retry snackbar, stop the refresh indicator, toggle the done item and close the screen.
 */
package com.vallelix.feature.legaldocuments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.vallelix.error.ErrorHandler
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityExternalWebAppBinding
import nl.vallelix.talpabackstage.R

/**
 * Shows the network's terms of use. Opened because the network requires the terms, it offers to
 * accept them and returns RESULT_OK with the network's eid once they are accepted.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TermsOfUseAcceptanceActivity : Hilt_TermsOfUseAcceptanceActivity(), TermsOfUseView,
    SwipeRefreshLayout.OnRefreshListener, AdvancedWebView.Listener {

    /**
     * Filled by Hilt during super.onCreate, so it is not ready before that call.
     */
    @Inject
    lateinit var presenter: TermsOfUsePresenter

    private lateinit var binding: ActivityExternalWebAppBinding
    /**
     * Whether the done item shows; it starts hidden, and onPrepareOptionsMenu reads it after each
     * invalidateOptionsMenu.
     */
    private var isAcceptVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalWebAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Required; callers go through getStartIntent.
        presenter.setParameters(
            intent.getStringExtra(EXTRA_NETWORK_EID)!!,
            intent.getStringExtra(EXTRA_TERMS_NAME),
            intent.getBooleanExtra(EXTRA_ACCEPTANCE_REQUIRED, false),
        )

        // The activity listens to both the web view and the swipe layout, so page loads, page
        // errors and pull-to-refresh all reach the presenter.
        binding.webView.setListener(this, this)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)
    }

    /**
     * Because initialize runs on every start, coming back to the screen hides the done item and
     * loads the terms again.
     */
    override fun onStart() {
        super.onStart()
        presenter.bindView(this)
        presenter.initialize()
    }

    /**
     * After unbinding, presenter callbacks that arrive late find no view and do nothing.
     */
    override fun onStop() {
        super.onStop()
        presenter.unbindView()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.actionDone)?.isVisible = isAcceptVisible
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Up and done both go through the presenter rather than finishing here, so the presenter
     * decides whether a result is set.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            presenter.onBackPressed()
            true
        }
        R.id.actionDone -> {
            presenter.onAcceptClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * super is not called; the presenter closes the screen through close(networkEid, false).
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    override fun displayDocument(documentUrl: String) {
        binding.webView.loadUrl(documentUrl)
    }

    override fun showPageTitle(name: String) {
        supportActionBar?.title = name
    }

    /**
     * The snackbar stays until dismissed; its retry runs initialize, which also resets the title
     * and hides the done item before loading.
     */
    override fun showMessageFailedToLoad(errorMessage: String) {
        Snackbar.make(binding.root, errorMessage, BaseTransientBottomBar.LENGTH_INDEFINITE)
            .setAction(R.string.RETRY_BUTTON_TITLE) { presenter.initialize() }
            .show()
    }

    override fun hideRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showAcceptButton(isVisible: Boolean) {
        isAcceptVisible = isVisible
        invalidateOptionsMenu()
    }

    override fun showAcceptanceFailed(throwable: Throwable) {
        ErrorHandler.handleError(this, throwable)
    }

    /**
     * A decline only finishes, so the caller gets RESULT_CANCELED; acceptance returns the eid
     * under the same key the start intent used.
     */
    override fun close(networkEid: String, accepted: Boolean) {
        if (accepted) {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_NETWORK_EID, networkEid))
        }
        finish()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) = Unit

    override fun onPageFinished(url: String?) {
        presenter.onPageLoaded()
    }

    /**
     * A page error shows the failure message but does not stop the refresh indicator.
     */
    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        presenter.onFailedToLoadDocument()
    }

    /**
     * Downloads and links to external pages requested by the page are ignored.
     */
    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?,
    ) = Unit

    override fun onExternalPageRequest(url: String?) = Unit

    companion object {
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_TERMS_NAME = "TERMS_NAME"
        private const val EXTRA_ACCEPTANCE_REQUIRED = "ACCEPTANCE_REQUIRED"

        /**
         * isFromTermsTosDialogFragment: opened because the network requires the terms, so they can
         * be accepted here.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            networkEid: String,
            termsName: String?,
            isFromTermsTosDialogFragment: Boolean,
        ): Intent = Intent(context, TermsOfUseAcceptanceActivity::class.java)
            .putExtra(EXTRA_NETWORK_EID, networkEid)
            .putExtra(EXTRA_TERMS_NAME, termsName)
            .putExtra(EXTRA_ACCEPTANCE_REQUIRED, isFromTermsTosDialogFragment)

        /**
         * Only the response's name is passed on, so the title can show before the terms are
         * fetched.
         */
        @JvmStatic
        fun getStartIntent(
            context: Context,
            networkEid: String,
            terms: TermsResponse,
            isFromTermsTosDialogFragment: Boolean,
        ): Intent = getStartIntent(context, networkEid, terms.name, isFromTermsTosDialogFragment)
    }
}
