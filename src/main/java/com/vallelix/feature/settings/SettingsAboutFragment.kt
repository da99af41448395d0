/*
 * Builds the settings About screen: a version label, a support link, an optional new-features row
 * and a link to the open-source licenses screen. Two Rx subscriptions made in onViewCreated feed
 * screen state: the active network supplies the support URL, and the combined feature toggles show
 * or hide the new-features row and its divider. Development builds replace the version label with
 * a multi-line diagnostic block. Subscriptions live in one CompositeDisposable cleared in
 * onDestroyView, while the host listener is set in onAttach and dropped in onDetach. When the host
 * activity is a BridgeViewModel, the fragment pushes its toolbar setup through a shared view
 * model.
 */
package com.vallelix.feature.settings

import android.content.Context
import android.content.Intent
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
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.vallelix.Environment
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setVisible
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleRepository
import com.vallelix.storage.repository.network.NetworkRepositoryRx
import com.vallelix.storage.repository.user.UserRepository
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.plusAssign
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import nl.vallelix.vallelix.BuildConfig
import nl.vallelix.vallelix.databinding.FragmentSettingsAboutBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class SettingsAboutFragment : Hilt_SettingsAboutFragment() {

    /**
     * Non-null only when the host context implements SettingsAboutListener; otherwise clicks on
     * the new-features label do nothing.
     */
    private var listener: SettingsAboutListener? = null

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    @Inject
    lateinit var localFeatureToggleRepository: LocalFeatureToggleRepository

    @Inject
    lateinit var networkRepository: NetworkRepositoryRx

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Cleared rather than disposed in onDestroyView, so it still accepts new subscriptions when
     * the view is created again.
     */
    private val disposables = CompositeDisposable()

    private val binding by ViewBindingDelegate(FragmentSettingsAboutBinding::inflate)

    /**
     * Stays null when the activity is not a BridgeViewModel, and then the toolbar configuration
     * update is skipped.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * Written only by the network stream, so it is null until the first active network arrives.
     */
    private var supportUrl: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? SettingsAboutListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the updateActivityConfiguration call at the end of this method, which
        // reads the field it sets.
        initViewModel()

        binding.versionLayout.setOnLongClickListener {
            Toast.makeText(view.context, "v631", Toast.LENGTH_SHORT).show()
            true
        }

        // The stream is not limited by take, so the support URL follows later active-network
        // switches; the stream ends at the first error, which is passed to ErrorHandler.
        disposables += networkRepository.observeActiveNetwork()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { network ->
                supportUrl = network.customSupportUrl
            }
            .subscribe({ }, { error -> ErrorHandler.handleError(requireActivity(), error) })

        binding.supportLabel.setOnClickListener {
            // A null or empty custom URL falls back to the CONTACT_SUPPORT_URL resource; any other
            // value from the network is opened as is.
            val url = supportUrl.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.CONTACT_SUPPORT_URL)
            NavigationUtils.launchExternalUri(view.context, url)
        }

        binding.newFeaturesLabel.setOnClickListener {
            listener?.openNewFeaturesScreen()
        }

        // The label and its divider always switch together; on error the warning is only logged,
        // the stream ends and both keep their last visibility.
        disposables += featureToggleRepository.observeCombinedToggles()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { featureToggle ->
                    binding.newFeaturesLabel.setVisible(featureToggle.isFeatureAnnouncementEnabled)
                    binding.newFeaturesDivider.root.setVisible(featureToggle.isFeatureAnnouncementEnabled)
                },
                { error ->
                    Logger.reportWarning(FULL_TAG, throwable = error)
                }
            )

        // Plain version text; in development builds it is overwritten right away by
        // setDevBuildInfo.
        binding.versionNameLabel.text = "9.0.10-1"

        if (environment.isDevelopmentBuild) {
            setDevBuildInfo(binding.versionNameLabel)
        }

        binding.licensesLabel.setOnClickListener {
            OssLicensesMenuActivity.setActivityTitle(getString(R.string.LICENSES_TITLE))
            startActivity(Intent(requireContext(), OssLicensesMenuActivity::class.java))
        }
        // Runs on every view creation, so the toolbar is reset each time the screen is shown
        // again.
        fragmentBridgeViewModel?.updateActivityConfiguration(
            R.id.aboutScreen,
            getActivityConfiguration()
        )
    }

    override fun onDestroyView() {
        // Disposing before super stops stream callbacks from touching the binding after the view
        // is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDetach() {
        // Drops the host reference so the fragment holds nothing of the activity after detach.
        listener = null
        super.onDetach()
    }

    private fun setDevBuildInfo(textView: TextView) {
        TextViewCompat.setTextAppearance(textView, R.style.SettingsItem_Aligned_Subitem_DevInfo)

        // Both calls block the calling thread: the first until the API version is emitted, the
        // second until the first active network arrives.
        val apiVersion = localFeatureToggleRepository.getApiVersion().blockingGet()
        val network = networkRepository.observeActiveNetwork().blockingFirst()
        // May be null, in which case the three user lines show "null".
        val user = userRepository.currentUser

        // Empty strings become blank separator lines; the final element is a List, so joinToString
        // writes it in list form, for example "[arm64-v8a, armeabi-v7a]".
        binding.versionNameLabel.text = listOf(
            "Version:  9.0.10-1",
            "Ver code: 631",
            "API ver:  $apiVersion",
            "DB ver:   ${BuildConfig.DATABASE_VERSION}",
            "",
            "Env name: ${environment.name}",
            "Env type: ${environment.type.name}",
            "",
            "Network:  ${network.name}",
            "Subdomain:${network.subdomain}",
            "Net eid:  ${network.eid}",
            "User:     ${user?.fullName}",
            "User eid: ${user?.eid}",
            "Pr email: ${user?.primaryEmail}",
            "DeviceID: ${sharedStorageUtils.lastRegisteredDeviceId}",
            "",
            "Flavor:   talpabackstage",
            "Debug:    false",
            "App id:   nl.vallelix.talpabackstage",
            "WLA id:   backstage_b2b",
            "",
            "Auth:     ${environment.authBaseUrl.trimUrl()}",
            "API:      ${environment.apiBaseUrl.trimUrl()}",
            "Emitter:  ${environment.emitterUrl.trimUrl()}",
            "",
            "ABIs supported by device: ",
            Build.SUPPORTED_ABIS.toList()
        ).joinToString("\n")
    }

    private fun String.trimUrl(): String = removePrefix("https://").removeSuffix("/")

    private fun initViewModel() {
        // The provider is scoped to the activity, so the fragment gets the same
        // FragmentBridgeViewModel instance the activity uses.
        requireActivity().let {
            if (it is BridgeViewModel) {
                fragmentBridgeViewModel = ViewModelProvider(it).get(FragmentBridgeViewModel::class.java)
            }
        }
    }

    /**
     * Toolbar setup for this screen: About title, elevation 4, no floating button and an enabled
     * home button.
     */
    private fun getActivityConfiguration(): ActivityConfiguration {
        return ActivityConfiguration(
            toolbarTitle = getString(R.string.SETTINGS_ABOUT_TITLE),
            toolbarElevation = 4f,
            fabState = FabState.NONE,
            isHomeButtonEnabled = true
        )
    }

    /**
     * Implemented by the host activity, which then handles navigation to the new-features screen.
     */
    interface SettingsAboutListener {

        fun openNewFeaturesScreen()
    }

    companion object {

        /**
         * JvmField exposes the tag as a static field to Java; the fully qualified class name
         * serves as the log tag.
         */
        @JvmField
        val FULL_TAG: String = SettingsAboutFragment::class.java.name
    }
}
