/*
 * Shows the settings menu for the network whose id is kept in shared storage, and each tapped
 * entry opens its own settings activity for that id. The legal entry is different: it is handed to
 * the host activity through Listener. On view creation the fragment reads the stored network id,
 * or leaves for network selection if none is stored. It then looks up the network and the combined
 * feature toggles to decide whether the legal and events entries are shown. Last, it pushes this
 * screen's title configuration to the shared bridge view model. The host activity must implement
 * Listener, or attaching fails.
 */
package com.vallelix.feature.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.extensions.setVisible
import com.vallelix.feature.settings.eventreminders.defaulteventreminder.DefaultEventReminderSettingsActivity
import com.vallelix.feature.settings.media.MediaSettingsActivity
import com.vallelix.feature.settings.notification.NotificationSettingsActivity
import com.vallelix.feature.settings.privacy.PrivacySettingsActivity
import com.vallelix.feature.settings.profile.ProfileSettingsActivity
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentSettingsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class SettingsFragment : Hilt_SettingsFragment(), View.OnClickListener {

    @Inject
    lateinit var getNetworkUseCase: GetNetworkUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    private val disposables = CompositeDisposable()

    /**
     * Assigned only in onViewCreated when storage holds an id. onClick reads it, so a tap while it
     * is unassigned would throw UninitializedPropertyAccessException.
     */
    private lateinit var networkEid: String

    /**
     * Holds the host activity from onAttach until onDetach. Outside that window it is null, and
     * the legal tap does nothing.
     */
    private var listener: Listener? = null
    /**
     * Stays null when the host is not a BridgeViewModel, and then the configuration update at the
     * end of onViewCreated is skipped.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    private val binding by ViewBindingDelegate(FragmentSettingsBinding::inflate)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time so that openLegalScreen always has a host to delegate to while
        // attached.
        if (context !is Listener) {
            throw RuntimeException("context must be instance of SettingsFragment.Listener")
        }

        listener = context
    }

    override fun onDetach() {
        // Dropped before super.onDetach so the fragment keeps no reference to the activity it is
        // leaving.
        listener = null

        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs first because the configuration update at the end of this method reads
        // fragmentBridgeViewModel.
        initViewModel()

        binding.profileLabel.setOnClickListener(this)
        binding.privacyLabel.setOnClickListener(this)
        binding.notificationsLabel.setOnClickListener(this)
        binding.eventsLabel.setOnClickListener(this)
        binding.legalLabel.setOnClickListener(this)
        binding.mediaLabel.setOnClickListener(this)

        // This local shadows the property, and the null check below smart-casts it to String for
        // the assignment.
        val networkEid = sharedStorageUtils.getNetworkEid()

        if (networkEid == null) {
            // Returns early, so the click listeners are already set but networkEid stays
            // unassigned and visibility and configuration are left untouched.
            NavigationUtils.openSelectNetworkOrMainActivity(requireActivity())
            Logger.reportWarning("SettingsFragment", "No networkEid in settings fragment", IllegalStateException("No networkEid in settings fragment"))
            return
        } else {
            this.networkEid = networkEid
        }

        // Holds the network for the id, not a notification. A null result hides both the legal and
        // the events entries.
        val notification = getNetworkUseCase.getNetwork(networkEid)
        binding.legalLabel.setVisible(notification != null && notification.hasLegalDocuments())

        val eventsEnabled = notification?.isEventsEnabled ?: false
        // blockingFirst waits on the calling thread until the toggle stream emits. An empty stream
        // throws NoSuchElementException here.
        val eventReminders =
            featureToggleRepository.observeCombinedToggles().blockingFirst().eventReminders

        // Both conditions must hold. For example, events enabled on the network but eventReminders
        // false leaves the entry hidden.
        binding.eventsLabel.setVisible(eventsEnabled && eventReminders)
        binding.mediaLabel.setVisible(true)

        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.settingsScreen, getActivityConfiguration())
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onClick(source: View) {
        // Compares the clicked view against each label. Views that match no label are ignored.
        when (source) {
            binding.profileLabel -> this.startActivity(ProfileSettingsActivity.getStartIntent(requireContext(), networkEid))
            binding.notificationsLabel -> this.startActivity(NotificationSettingsActivity.newIntent(requireContext(), networkEid))
            binding.privacyLabel -> this.startActivity(PrivacySettingsActivity.getStartIntent(requireContext(), networkEid))
            binding.eventsLabel -> this.startActivity(DefaultEventReminderSettingsActivity.newIntent(requireContext(), networkEid))
            binding.legalLabel -> openLegalScreen()
            binding.mediaLabel -> this.startActivity(MediaSettingsActivity.getStartIntent(requireContext(), networkEid))
        }
    }

    private fun openLegalScreen() {
        listener?.openLegalScreen()
    }

    private fun initViewModel() {
        val activity = requireActivity()

        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(activity).get(FragmentBridgeViewModel::class.java)
        }
    }

    /**
     * Passes the title, 4f, no FAB and false. It differs from the legal screen's configuration
     * only in the title and the last flag.
     */
    private fun getActivityConfiguration() =
        ActivityConfiguration(
            getString(R.string.MENU_ITEM_SETTINGS),
            4f,
            FabState.NONE,
            false
        )

    /**
     * Contract the host activity must fulfil. It receives the request to show the legal screen.
     */
    interface Listener {
        fun openLegalScreen()
    }

    companion object {
        @JvmField
        val FULL_TAG: String = SettingsFragment::class.java.name
    }
}
