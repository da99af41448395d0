/*
 * Shows one notification settings screen as a list whose rows can toggle a setting, open a
 * sub-screen or pick a privacy level. When the view is created, the list and its row delegate are
 * wired up, the view model's UI state is observed, and the view model is told to load and
 * subscribe using the network id, screen and optional type passed to newInstance. Toggles go to
 * the view model, section clicks start a group settings activity or ask the host to open another
 * screen, and the chosen privacy level comes back through onPrivacyLevelSelected. Host callbacks
 * are taken from the attaching context and cleared on detach.
 */
package com.vallelix.feature.settings.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.feature.options.PrivacyOptionsFragment
import com.vallelix.feature.settings.notification.group.GroupNotificationSettingsActivity
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentUpdatesNotificationSettingsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class NotificationSettingsFragment : Hilt_NotificationSettingsFragment(),
    PrivacyOptionsFragment.PrivacyOptionsListener {

    /**
     * Both listeners are null when the host context doesn't implement the interface, and every
     * call through them is then skipped without error.
     */
    private var titleListener: TitleListener? = null
    private var openFragmentListener: OpenFragmentListener? = null

    private var networkEid: String by argument()

    private var settingsScreen: SettingsScreen by argument()

    /**
     * May be null: toggles are then dropped, and most sub-screens are opened with a null type.
     */
    private var settingsType: SettingsType? by argumentOrNull()

    private val viewModel by viewModels<NotificationSettingsViewModel>()

    /**
     * Kept as a field so the same adapter instance is handed to the list each time the view is set
     * up.
     */
    private val notificationSettingsAdapter = DelegatableAdapter()

    private val binding by ViewBindingDelegate(FragmentUpdatesNotificationSettingsBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationSettingsList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = notificationSettingsAdapter
            addItemDecoration(
                DividerItemDecoration(context, R.id.itemSettingTitle).apply {
                    divider?.setTint(requireContext().getColorCompat(R.color.grey_600))
                }
            )
        }

        notificationSettingsAdapter.addDelegate(
            NotificationSettingItemDelegate(
                switchListener = { notificationSetting, selected ->
                    settingsType?.let {
                        viewModel.updateSetting(notificationSetting, selected, it, networkEid)
                    }
                },
                clickListener = {
                    handleSectionClicks(it)
                },
                privacyLevelClickListener = {
                    openPrivacyLevelFragment(it)
                }
            )
        )
        // The observer is bound to the view's lifecycle owner rather than the fragment's, so state
        // is delivered only while this view exists.
        viewModel.observeUiState(viewLifecycleOwner) {
            handleState(it)
        }
        // Loading comes first and the subscription second, and both use the same network id and
        // type.
        viewModel.load(settingsType, networkEid)
        viewModel.subscribe(settingsScreen, networkEid, settingsType)
    }

    private fun openPrivacyLevelFragment(currentPrivacyLevel: NotificationSettings.PrivacyLevel) {
        PrivacyOptionsFragment.newInstance(currentPrivacyLevel)
            .show(childFragmentManager, "PrivacyOptionsFragment")
    }

    /**
     * Three sections start a group settings activity for this network; the rest go to the host,
     * which does nothing if the host lacks OpenFragmentListener.
     */
    private fun handleSectionClicks(section: NotificationSection) {
        when (section) {
            NotificationSection.BUSINESS_UNITS -> {
                startActivity(GroupNotificationSettingsActivity.ofMyBusinessUnits(requireContext(), networkEid))
            }
            NotificationSection.DEPARTMENTS -> {
                startActivity(GroupNotificationSettingsActivity.ofMyDepartments(requireContext(), networkEid))
            }
            NotificationSection.GROUPS -> {
                startActivity(GroupNotificationSettingsActivity.ofMyBasicGroups(requireContext(), networkEid))
            }
            NotificationSection.UPDATES -> {
                openFragmentListener?.openFragment(SettingsScreen.UPDATES, settingsType)
            }
            NotificationSection.CONVERSATIONS_PUSH_NOTIFICATIONS -> {
                openFragmentListener?.openFragment(SettingsScreen.CONVERSATION_PUSH_NOTIFICATIONS, settingsType)
            }
            NotificationSection.CONVERSATIONS_EMAIL -> {
                openFragmentListener?.openFragment(SettingsScreen.CONVERSATION_EMAIL, settingsType)
            }
            NotificationSection.NETWORK -> {
                openFragmentListener?.openFragment(SettingsScreen.NETWORK, settingsType)
            }
            // Unlike the other sub-screens, push and email settings always get a fixed type rather
            // than the current settingsType.
            NotificationSection.PUSH_NOTIFICATIONS -> {
                openFragmentListener?.openFragment(SettingsScreen.PUSH_NOTIFICATIONS, SettingsType.NOTIFICATION)
            }
            NotificationSection.EMAIL_NOTIFICATIONS -> {
                openFragmentListener?.openFragment(SettingsScreen.EMAIL, SettingsType.EMAIL)
            }
            NotificationSection.DND -> {
                openFragmentListener?.openDnd()
            }
            NotificationSection.TASKS_PUSH_NOTIFICATIONS -> {
                openFragmentListener?.openFragment(SettingsScreen.TASKS_PUSH_NOTIFICATIONS, settingsType)
            }
            NotificationSection.TASKS_EMAIL -> {
                openFragmentListener?.openFragment(SettingsScreen.TASKS_EMAIL, settingsType)
            }
            NotificationSection.JOURNEYS -> {
                openFragmentListener?.openFragment(SettingsScreen.JOURNEYS, settingsType)
            }
            NotificationSection.DIAGNOSTICS -> {
                openFragmentListener?.openNotificationDiagnostics()
            }
        }
    }

    /**
     * A null state is ignored. Otherwise the title and rows are refreshed, and any error taken
     * from the state is shown through ErrorHandler on the hosting activity.
     */
    private fun handleState(state: NotificationSettingsState?) {
        state?.let {
            titleListener?.updateTitle(state.title)
            notificationSettingsAdapter.items = state.items
            state.error.get(state)?.let {
                ErrorHandler.handleError(requireActivity(), it)
            }
        }
    }

    /**
     * Called with the level picked in the privacy options dialog; the view model applies it.
     */
    override fun onPrivacyLevelSelected(level: NotificationSettings.PrivacyLevel) {
        viewModel.updatePrivacyLevel(level)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe casts leave a listener null instead of throwing when the host doesn't implement it.
        titleListener = context as? TitleListener
        openFragmentListener = context as? OpenFragmentListener
    }

    override fun onDetach() {
        // Cleared before calling super so the fragment holds no reference to the host after it
        // detaches.
        titleListener = null
        openFragmentListener = null
        super.onDetach()
    }

    companion object {
        /**
         * Sets the required network id and screen, plus the optional type, which may be null (see
         * the settingsType field).
         */
        fun newInstance(
            networkEid: String,
            settingsScreen: SettingsScreen,
            type: SettingsType?
        ) = NotificationSettingsFragment().apply {
            this.networkEid = networkEid
            this.settingsScreen = settingsScreen
            settingsType = type
        }
    }
}
