/*
 * Settings "About" screen: it shows the app version, opens a support link and shows a new-features
 * entry depending on a feature toggle, which it forwards to the host listener. Dependencies are
 * injected in onAttach. The two Rx subscriptions created in onViewCreated go into one composite,
 * which is cleared when the view is destroyed. On development builds the version label is replaced
 * with multi-line build and environment details. When the host activity is a BridgeViewModel, the
 * fragment pushes its toolbar configuration to the shared bridge view model.
 */
package com.vallelix.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.Environment
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.visible
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.plusAssign
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_settings_about.*
import nl.vallelix.vallelix.BuildConfig
import nl.vallelix.vallelix.R
import javax.inject.Inject

class SettingsAboutFragment : Fragment() {
    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var getNetworkRepository: NetworkRepositoryRx

    @Inject
    lateinit var localFeatureToggleRepository: LocalFeatureToggleRepository

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    /**
     * Cleared rather than disposed in onDestroyView, so the same composite can take new
     * subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Stays null unless the host activity is a BridgeViewModel, in which case the safe call in
     * onViewCreated skips the configuration update.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    /**
     * Written by the network stream on the main thread and read by the support click, so a tap
     * before the first emission uses the fallback URL.
     */
    private var supportUrl: String? = null
    private var listener: SettingsAboutListener? = null

    interface SettingsAboutListener {
        fun openNewFeaturesScreen()
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else, so every @Inject field is set before onViewCreated
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // A host that does not implement the interface leaves this null, and tapping the
        // new-features label then does nothing.
        listener = context as? SettingsAboutListener
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings_about, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()

        versionLayout.setOnLongClickListener {
            Toast.makeText(view.context, "v${BuildConfig.VERSION_CODE}", Toast.LENGTH_SHORT).show()
            // Returning true consumes the long press, so it is not also treated as a normal click.
            return@setOnLongClickListener true
        }

        // The stream ends at the first error, which is passed to ErrorHandler.
        disposables += getNetworkRepository.observeActiveNetwork()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { supportUrl = it.customSupportUrl }
            .subscribe({ }, { ErrorHandler.handleError(requireActivity(), it) })

        supportLabel.setOnClickListener {
            // Both null and "" fall back to the string resource, while any non-empty network URL
            // is used as is.
            val supportUrl =
                if (supportUrl.isNullOrEmpty()) getString(R.string.CONTACT_SUPPORT_URL) else supportUrl
            NavigationUtils.launchExternalUri(
                    view.context, supportUrl
            )
        }

        newFeaturesLabel.setOnClickListener {
            listener?.openNewFeaturesScreen()
        }

        // On error the failure is only logged, and the label and divider keep their layout
        // visibility.
        disposables += featureToggleRepository.observeCombinedToggles()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    newFeaturesLabel.visible = it.isFeatureAnnouncementEnabled
                    newFeaturesDivider.visible = it.isFeatureAnnouncementEnabled
                }, {
                    Logger.reportWarning(tag = FULL_TAG, cause = it)
                })

        // Always set here; the development-build branch below overwrites it with the longer text.
        versionNameLabel.text = BuildConfig.VERSION_NAME

        if (environment.isDevelopmentBuild()) {
            setDevBuildInfo(versionNameLabel)
        }

        fragmentBridgeViewModel?.updateActivityConfiguration(
                R.id.aboutScreen, getActivityConfiguration()
        )
    }

    override fun onDestroyView() {
        // Stops both streams, so their callbacks cannot touch synthetic views after the view is
        // gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Dropped here because the listener is the host context and must not outlive the
        // attachment.
        listener = null
        super.onDetach()
    }

    @Suppress("MagicNumber")
    private fun setDevBuildInfo(view: TextView) {
        TextViewCompat.setTextAppearance(
                view, R.style.SettingsItem_Aligned_Subitem_DevInfo
        )

        // blockingGet waits on the calling thread, which here is the main thread, until the
        // repository yields the API version.
        val apiVersion = localFeatureToggleRepository.getApiVersion().blockingGet()
        // The ABI list is one element, so it is printed through its toString, e.g. "[arm64-v8a,
        // armeabi-v7a]"; the empty strings become blank separator lines.
        versionNameLabel.text = listOf(
            "Version:  ${BuildConfig.VERSION_NAME}",
            "Ver code: ${BuildConfig.VERSION_CODE}",
            "API ver:  $apiVersion",
            "DB ver:   ${BuildConfig.DATABASE_VERSION}",
            "",
            "Env name: ${environment.getName()}",
            "Env type: ${environment.getType().name}",
            "",
            "Flavor:   ${BuildConfig.FLAVOR}",
            "Debug:    ${BuildConfig.DEBUG}",
            "App id:   ${BuildConfig.APPLICATION_ID}",
            "WLA id:   ${environment.getWhiteLabelAppId().trimUrl()}",
            "",
            "Auth:     ${environment.getAuthBaseUrl().trimUrl()}",
            "API:      ${environment.getApiBaseUrl().trimUrl()}",
            "Emitter:  ${environment.getEmitterUrl().trimUrl()}",
            "",
            "Supported ABIs:",
            Build.SUPPORTED_ABIS.toList(),
        ).joinToString("\n")
    }

    private fun String.trimUrl() = this.removePrefix("https://").removeSuffix("/")

    private fun initViewModel() {
        val activity = requireActivity()
        // Scoped to the activity, so the activity and its fragments get the same view model
        // instances.
        val viewModelProvider = ViewModelProvider(activity, viewModelsFactory)

        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel =
                viewModelProvider[FragmentBridgeViewModel::class.java]
        }
    }

    /**
     * Builds the title, elevation, FAB state and tab visibility that the bridge view model hands
     * to the activity for this screen.
     */
    private fun getActivityConfiguration(): ActivityConfiguration {
        return ActivityConfiguration(
                title = getString(R.string.SETTINGS_ABOUT_TITLE),
                elevation = 4f,
                fabState = FabState.NONE,
                isTabsVisible = true
        )
    }

    companion object {
        /**
         * JvmField exposes the tag as a plain static field to Java callers.
         */
        @JvmField
        val FULL_TAG: String = SettingsAboutFragment::class.java.name
    }
}
