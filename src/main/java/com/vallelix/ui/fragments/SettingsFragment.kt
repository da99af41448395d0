/*
 * Shows the settings menu, where each entry opens a settings activity for the stored network id,
 * except the legal entry, which is handed to the host activity. On attach the fragment gets its
 * dependencies injected and requires the host to implement Listener. Once the view exists, it
 * wires one shared click handler, tints the entry icons and reads the stored network id. With no
 * stored id it sends the user to network selection and stops. Otherwise it shows or hides the
 * legal and events entries, based on the network and a feature toggle, and sends the screen's
 * toolbar settings to the activity-scoped bridge view model when there is one.
 */
package com.vallelix.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.extensions.getColorCompat
import com.vallelix.extensions.ViewUtils
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepository
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.settings.notification.NotificationSettingsActivity
import com.vallelix.ui.activities.settings.privacy.PrivacySettingsActivity
import com.vallelix.ui.activities.settings.user.ProfileSettingsActivity
import com.vallelix.ui.fragments.settings.eventreminders.DefaultEventReminderSettingsActivity
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.Logger
import com.vallelix.util.NavigationUtils
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import nl.vallelix.vallelix.R as VallelixR
import nl.vallelix.talpabackstage.R

/**
 * One onClick serves all five entries, telling them apart by comparing the clicked view with each
 * entry.
 */
class SettingsFragment : Fragment(), View.OnClickListener {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var getNetworkUseCase: GetNetworkUseCase

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    private val disposables = CompositeDisposable()
    private var listener: Listener? = null
    /**
     * Assigned only after onViewCreated finds a stored id, and read by the click handlers when
     * they build each settings intent.
     */
    private lateinit var networkEid: String
    /**
     * Stays null unless the host activity is a BridgeViewModel, so every use goes through a safe
     * call.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle callback reads them.
        AndroidSupportInjection.inject(this)

        super.onAttach(context)

        if (context is Listener) {
            listener = context
        } else {
            // A host that does not implement Listener fails at attach time, because the legal
            // entry relies on it.
            throw RuntimeException("context must be instance of SettingsFragment.Listener")
        }
    }

    override fun onDetach() {
        // With the reference cleared, openLegalScreen does nothing until the fragment is attached
        // again.
        listener = null

        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bridge view model has to be resolved here, because the last step of this method uses
        // it.
        initViewModel()

        requireView().findViewById<TextView>(VallelixR.id.profileLabel).setOnClickListener(this)
        requireView().findViewById<TextView>(VallelixR.id.privacyLabel).setOnClickListener(this)
        requireView().findViewById<TextView>(VallelixR.id.notificationsLabel).setOnClickListener(this)
        requireView().findViewById<TextView>(VallelixR.id.eventsLabel).setOnClickListener(this)
        requireView().findViewById<TextView>(VallelixR.id.legalLabel).setOnClickListener(this)

        // The compound drawables of all five entries get this one grey tint.
        val iconTint = requireContext().getColorCompat(R.color.grey)

        ViewUtils.tintCompoundDrawableOnLollipop(
            requireView().findViewById<TextView>(VallelixR.id.profileLabel),
            iconTint,
        )
        ViewUtils.tintCompoundDrawableOnLollipop(
            requireView().findViewById<TextView>(VallelixR.id.privacyLabel),
            iconTint,
        )
        ViewUtils.tintCompoundDrawableOnLollipop(
            requireView().findViewById<TextView>(VallelixR.id.notificationsLabel),
            iconTint,
        )
        ViewUtils.tintCompoundDrawableOnLollipop(
            requireView().findViewById<TextView>(VallelixR.id.eventsLabel),
            iconTint,
        )
        ViewUtils.tintCompoundDrawableOnLollipop(
            requireView().findViewById<TextView>(VallelixR.id.legalLabel),
            iconTint,
        )

        val networkEid = sharedStorageUtils.getNetworkEid()
        if (networkEid == null) {
            // No network stored, so leave the settings and let the user select a network.
            NavigationUtils.openSelectNetworkOrMainActivity(requireActivity())
            Logger.reportWarning(
                "SettingsFragment",
                "No networkEid in settings fragment",
                IllegalStateException("No networkEid in settings fragment"),
            )
            // Returning here leaves networkEid unset and skips the visibility and toolbar setup
            // below.
            return
        }
        this.networkEid = networkEid

        // If no network comes back, the false defaults below hide both the legal and the events
        // entries.
        val network = getNetworkUseCase.getNetwork(networkEid)

        ViewUtils.setVisible(
            requireView().findViewById(VallelixR.id.legalLabel),
            network?.hasLegalDocuments() ?: false,
        )

        val networkHasEvents = network?.isEventsEnabled() ?: false
        // blockingFirst waits on this thread for the first combined toggle value. The events entry
        // shows only when both flags are true, so events on the network with reminders toggled off
        // stays hidden.
        val eventsAreEnabled = featureToggleRepository.observeCombinedToggles().blockingFirst().eventReminders
        ViewUtils.setVisible(
            requireView().findViewById(VallelixR.id.eventsLabel),
            networkHasEvents && eventsAreEnabled,
        )

        // Nothing is sent when the host is not a BridgeViewModel, because the field is then null.
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.settingsScreen, getActivityConfiguration())
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    override fun onClick(view: View) {
        // Each branch looks the entry up again in the current view. A view that matches none of
        // them is ignored.
        if (view == getView()?.findViewById<View>(VallelixR.id.profileLabel)) {
            startActivity(ProfileSettingsActivity.getStartIntent(context, networkEid))
        } else if (view == getView()?.findViewById<View>(VallelixR.id.notificationsLabel)) {
            startActivity(NotificationSettingsActivity.newIntent(requireContext(), networkEid))
        } else if (view == getView()?.findViewById<View>(VallelixR.id.privacyLabel)) {
            startActivity(PrivacySettingsActivity.getStartIntent(requireContext(), networkEid))
        } else if (view == getView()?.findViewById<View>(VallelixR.id.eventsLabel)) {
            startActivity(DefaultEventReminderSettingsActivity.newIntent(requireContext(), networkEid))
        } else if (view == getView()?.findViewById<View>(VallelixR.id.legalLabel)) {
            openLegalScreen()
        }
    }

    private fun openLegalScreen() {
        // The host activity carries out legal navigation through the Listener.
        listener?.openLegalScreen()
    }

    private fun initViewModel() {
        val activity = requireActivity()
        // The provider is scoped to the activity, so the fragment gets the same view model
        // instance the activity holds.
        val factory = ViewModelProvider(activity, viewModelsFactory)

        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel = factory.get(FragmentBridgeViewModel::class.java)
        }
    }

    private fun getActivityConfiguration(): ActivityConfiguration {
        val title = getString(R.string.MENU_ITEM_SETTINGS)
        // Only the title text comes from resources. The weight, FAB state and incomplete-profile
        // flag are fixed for this screen.
        val titleWeightSum = 4f
        val fabState = FabState.NONE
        val isProfileIncomplete = false

        return ActivityConfiguration(
            title,
            titleWeightSum,
            fabState,
            isProfileIncomplete,
        )
    }

    /**
     * Listener that handles events raised by this fragment.
     *
     * Must be implemented by the parent activity.
     */
    interface Listener {
        fun openLegalScreen()
    }

    companion object {
        @JvmField
        val FULL_TAG: String = SettingsFragment::class.java.name
    }
}
