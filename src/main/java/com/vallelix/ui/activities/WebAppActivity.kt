/*
 * Loads one web app page into an AdvancedWebView and answers the requests the page makes through
 * the bridge. onCreate registers the bridge with the app id and signedRequest. It then either
 * builds and loads the app's address or restores the WebView's saved state. The bridge reaches the
 * activity through the ReplyHandler methods: opening other screens, some of them for a result that
 * resultLauncher routes to the single pending callback; showing a confirm dialog; and posting
 * replies back into the page. Swipe to refresh reloads the page, and a finished or failed load
 * stops the refresh indicator.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.controller.web_app.VallelixAppApiBridge
import com.vallelix.dagger.components.SingletonComponentEntryPoint
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import java.util.UUID
import nl.vallelix.vallelix.databinding.ActivityExternalWebAppBinding
import nl.vallelix.talpabackstage.R
import org.json.JSONObject

/**
 * Shows a web app hosted by the platform for the network (an app of type INTERNAL_WEB). The app is
 * served from the API host for the network and user, so the request carries the user's access
 * token; view picks the app's page and data is handed to it as a query parameter.
 *
 * The page talks to the app through [VallelixAppApiBridge] (window.VallelixAppApi.postMessage) and
 * gets its replies as window message events. Its handshake hands back the signedRequest query
 * parameter of its address, which is drawn anew for each screen.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class WebAppActivity : Hilt_WebAppActivity(), AdvancedWebView.Listener, SwipeRefreshLayout.OnRefreshListener,
    VallelixAppApiBridge.ReplyHandler {

    private lateinit var binding: ActivityExternalWebAppBinding
    /**
     * A new random value for each fresh screen. onCreate replaces it with the saved value, so a
     * recreated screen keeps the value that its restored page was loaded with.
     */
    private var signedRequest = UUID.randomUUID().toString()
    /**
     * Only one request can wait at a time: a second startForResult overwrites this, and the
     * earlier callback never receives its result.
     */
    private var resultCallback: VallelixAppApiBridge.ActivityResultCallback? = null
    /**
     * Registered as a field so the registration happens before the activity starts, as the result
     * API requires. The result's data, which can be null when the launched screen is cancelled,
     * goes to whichever callback is pending.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        resultCallback?.setResult(it.data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the bridge is built below; otherwise the bridge would get a new
        // value while the restored page still holds the old one.
        savedInstanceState?.getString(STATE_SIGNED_REQUEST)?.let { signedRequest = it }
        binding = ActivityExternalWebAppBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(EXTRA_APP_NAME)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // The activity is both the host and the listener for page, download and external link
        // events.
        binding.webView.setListener(this, this)
        binding.webView.addJavascriptInterface(
            VallelixAppApiBridge(this, this, intent.getStringExtra(EXTRA_APP_ID), signedRequest), JS_INTERFACE
        )
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // Only a fresh screen builds and loads the address; a recreated one gets back its page and
        // history from the saved WebView state.
        if (savedInstanceState == null) {
            loadApp()
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    private fun loadApp() {
        val entryPoint = EntryPoints.get(applicationContext, SingletonComponentEntryPoint::class.java)
        // The path becomes networks/{network eid}/apps/{app id}/{view}, with view defaulting to
        // main, followed by the optional data parameter and then signedRequest.
        val url = Uri.parse(entryPoint.environment().apiBaseUrl).buildUpon()
            .appendPath("networks")
            .appendPath(intent.getStringExtra(EXTRA_NETWORK_EID))
            .appendPath("apps")
            .appendPath(intent.getStringExtra(EXTRA_APP_ID))
            .appendPath(intent.getStringExtra(EXTRA_VIEW) ?: DEFAULT_VIEW)
            .apply { intent.getStringExtra(EXTRA_DATA)?.let { appendQueryParameter("data", it) } }
            .appendQueryParameter("signedRequest", signedRequest)
            .build()
            .toString()
        // With no valid access token, the page is requested without an Authorization header.
        val token = entryPoint.sharedStorageUtils().validAccessToken
        val headers = if (token != null) mapOf("Authorization" to "Bearer $token") else emptyMap()
        // The headers go only with this request; links the page follows later do not carry them.
        binding.webView.loadUrl(url, headers)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The signed request and the WebView state are saved together, so onCreate can restore
        // both.
        outState.putString(STATE_SIGNED_REQUEST, signedRequest)
        binding.webView.saveState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Passes the activity's resume on to the WebView, which pauses it in onPause below.
        binding.webView.onResume()
    }

    override fun onPause() {
        binding.webView.onPause()
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the WebView can finish requests it started itself, such as a file chooser
        // for uploads.
        binding.webView.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page's history first and closes the screen only when there is
        // nothing to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up button closes the screen at once, whatever the page's history.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRefresh() {
        // Reloads the current page; onPageFinished or onPageError then hides the refresh
        // indicator.
        binding.webView.reload()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) = Unit

    override fun onPageFinished(url: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.swipeRefreshLayout.isRefreshing = false
        // Retry loads the app's entry address again with the same signedRequest, not the address
        // that failed.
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
        // Downloads are handed to whatever app handles the address; startActivityOrInform covers
        // the case where no app can.
        url?.let { startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onExternalPageRequest(url: String?) {
        // Pages that the WebView hands off as external open in another app rather than inside this
        // screen.
        url?.let { startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    /** Another entry of this app, on a screen of its own. */
    private fun appIntent(entry: ApplicationResponse.Entry, appData: String?) =
        Intent(intent).putExtra(EXTRA_VIEW, entry.position).putExtra(EXTRA_DATA, appData)

    private fun startForResult(intent: Intent, callback: VallelixAppApiBridge.ActivityResultCallback) {
        // The callback is stored before launching, so the result listener finds it when the result
        // comes back.
        resultCallback = callback
        resultLauncher.launch(intent)
    }

    override fun openAppActivity(entry: ApplicationResponse.Entry, appData: String?) {
        // Opened without a result; the new screen is a copy of this intent with a different view
        // and data.
        startActivity(appIntent(entry, appData))
    }

    override fun openAppActivity(title: String?, url: String, callback: VallelixAppApiBridge.ActivityResultCallback) {
        // The new screen gets all of this screen's extras, such as network and app id, plus its
        // own title and APP_URL.
        startForResult(
            Intent(this, ExternalWebAppActivity::class.java).putExtras(intent)
                .putExtra(EXTRA_APP_NAME, title).putExtra("APP_URL", url),
            callback,
        )
    }

    override fun openAppActivity(
        entry: ApplicationResponse.Entry,
        appData: String?,
        title: String?,
        callback: VallelixAppApiBridge.ActivityResultCallback,
    ) {
        // The title replaces the app name only when one is given; otherwise the copied name stays.
        startForResult(appIntent(entry, appData).apply { title?.let { putExtra(EXTRA_APP_NAME, it) } }, callback)
    }

    override fun openSelectRoleActivity(callback: VallelixAppApiBridge.ActivityResultCallback) {
        startForResult(SelectRoleActivity.getStartIntent(this), callback)
    }

    override fun openSelectUsersActivity(settings: JSONObject, callback: VallelixAppApiBridge.ActivityResultCallback) {
        // getStartIntent always sets the network eid, so the extra is present for screens started
        // through it.
        startForResult(SelectUsersActivity.newIntent(this, intent.getStringExtra(EXTRA_NETWORK_EID)!!, settings), callback)
    }

    override fun openUrl(url: String) {
        startActivityOrInform(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun postReply(reply: JSONObject) {
        // The reply's JSON text is placed in the script as an object literal and posted to the
        // page's own window with '*' as the target origin.
        binding.webView.evaluateJavascript("window.postMessage($reply, '*');", null)
    }

    override fun showConfirmDialog(
        confirmMessage: String,
        title: String,
        confirmLabel: String?,
        cancelLabel: String?,
        callback: VallelixAppApiBridge.ConfirmDialogCallback,
    ) {
        // Buttons dismiss the dialog without firing the cancel listener, so the callback gets
        // exactly one of onConfirm or onCancel, whether the user presses a button or cancels by
        // back or by tapping outside.
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setTitle(title)
            .setMessage(confirmMessage)
            .setPositiveButton(confirmLabel ?: getString(R.string.ALERTVIEW_BUTTON_OK)) { _, _ -> callback.onConfirm() }
            .setNegativeButton(cancelLabel ?: getString(R.string.ALERTVIEW_BUTTON_CANCEL)) { _, _ -> callback.onCancel() }
            .setOnCancelListener { callback.onCancel() }
            .show()
    }

    companion object {
        const val JS_INTERFACE = "VallelixAppApi"
        private const val EXTRA_NETWORK_EID = "NETWORK_EID"
        private const val EXTRA_APP_ID = "APP_ID"
        private const val EXTRA_APP_NAME = "APP_NAME"
        private const val EXTRA_VIEW = "VIEW"
        private const val EXTRA_DATA = "DATA"
        /**
         * The view loaded when the intent carries none.
         */
        private const val DEFAULT_VIEW = "main"
        private const val STATE_SIGNED_REQUEST = "STATE_SIGNED_REQUEST"

        /**
         * view picks the app's page, and data, when not null, is sent to it as the data query
         * parameter.
         */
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
