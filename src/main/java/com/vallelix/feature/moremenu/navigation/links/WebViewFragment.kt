/*
 * Shows one URL in an embedded AdvancedWebView inside a host activity and routes that activity's
 * back presses and activity results into it. getInstance stores the url, title and optional
 * white-background flag. onViewCreated applies the web settings, loads the page, claims back
 * presses for webViewScreen and pushes an activity configuration built from the title. Back
 * presses walk the page history and hand control back to the activity once none is left; onDetach
 * also hands it back. Pause and resume are forwarded to the web view, and downloads go to
 * FileUtils.
 */
package com.vallelix.feature.moremenu.navigation.links

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.extensions.getColorCompat
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.util.FileUtils
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import im.delight.android.webview.AdvancedWebView
import nl.vallelix.vallelix.databinding.FragmentWebviewBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class WebViewFragment : Hilt_WebViewFragment(), AdvancedWebView.Listener {

    companion object {
        /**
         * Passing null or false for useWhiteBackground keeps the default background; only true
         * paints it white.
         */
        fun getInstance(url: String, title: String, useWhiteBackground: Boolean? = null) =
            WebViewFragment().apply {
                this.url = url
                this.title = title
                this.useWhiteBackground = useWhiteBackground
            }
    }

    private var url: String by argument()
    private var title: String by argument()
    private var useWhiteBackground: Boolean? by argumentOrNull()
    private val binding by ViewBindingDelegate(FragmentWebviewBinding::inflate)

    /**
     * This stays null when the host activity is not a BridgeViewModel. Then every `?.` call below
     * is skipped: there is no back override, no configuration update, and activity results are not
     * forwarded.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run first, because the override and observer calls below read
        // fragmentBridgeViewModel.
        initViewModel()
        initWebViewSettings()

        if (useWhiteBackground == true) {
            binding.webView.setBackgroundColor(requireContext().getColorCompat(R.color.white))
        }

        // The listener is set before loadUrl so these callbacks also cover the first page.
        binding.webView.setListener(requireActivity(), this)
        binding.webView.loadUrl(url)

        // Back presses for this screen are claimed up front. They are released when history runs
        // out or on detach.
        fragmentBridgeViewModel?.overrideBackPress(R.id.webViewScreen, true)
        fragmentBridgeViewModel?.apply {
            updateActivityConfiguration(R.id.webViewScreen, getActivityConfiguration())
            observeActivityCalls(viewLifecycleOwner) { activityCalls ->
                // Go back inside the web view; hand back press to the activity once there is no history left
                activityCalls.onBackPressed.get(activityCalls)?.let {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    }
                    // This is checked again after goBack. Two pages deep, the first press returns
                    // to page one, canGoBack becomes false, and the override is dropped, so the
                    // next press reaches the activity.
                    if (!binding.webView.canGoBack()) {
                        fragmentBridgeViewModel?.overrideBackPress(R.id.webViewScreen, false)
                    }
                }
                // The result triple is destructured and passed to the web view, which setListener
                // tied to this activity.
                activityCalls.onActivityResult.get(activityCalls)?.let { (requestCode, resultCode, data) ->
                    binding.webView.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onPause() {
        binding.webView.onPause()
        // Cookies in memory are written to persistent storage while the fragment pauses.
        CookieManager.getInstance().flush()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    /**
     * This stops the activity routing back presses to this screen once the fragment has detached.
     */
    override fun onDetach() {
        fragmentBridgeViewModel?.overrideBackPress(R.id.webViewScreen, false)
        super.onDetach()
    }

    /**
     * This callback and the other empty ones below exist only to satisfy AdvancedWebView.Listener.
     */
    override fun onPageStarted(url: String?, favicon: Bitmap?) {
    }

    override fun onPageFinished(url: String?) {
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {
        // A null download URL is ignored.
        url ?: return
        FileUtils.downloadFile(requireActivity(), url, suggestedFilename, mimeType)
    }

    override fun onExternalPageRequest(url: String?) {
    }

    private fun getActivityConfiguration() =
        ActivityConfiguration(
            title,
            4f,
            FabState.NONE,
            false,
            false
        )

    private fun initViewModel() {
        requireActivity().apply {
            // ViewModelProvider(this) scopes the view model to the activity, so the activity and
            // its fragments share one instance.
            if (this is BridgeViewModel) {
                fragmentBridgeViewModel =
                    ViewModelProvider(this)[FragmentBridgeViewModel::class.java]
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSettings() {
        binding.webView.settings.apply {
            // File and content URL access is turned off, while JavaScript, DOM storage and
            // database storage are turned on for the loaded site.
            allowContentAccess = false
            allowFileAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            builtInZoomControls = false
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
        }

        CookieManager.getInstance().apply {
            // This applies only to this web view's instance.
            setAcceptThirdPartyCookies(binding.webView, true)
        }
    }
}
