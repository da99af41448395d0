/*
 * Shows one network's notification settings as a list and keeps it in step with the state that
 * NotificationSettingsViewModel emits. A single item delegate sends three kinds of user action
 * onward: switch toggles go to the view model, section taps open activities or ask the host to
 * navigate, and privacy taps open a PrivacyOptionsFragment dialog. The dialog returns its choice
 * through onPrivacyLevelSelected. The host context may supply title and navigation listeners;
 * these are held only between onAttach and onDetach, and their calls are skipped when the host
 * lacks them.
 */
package com.vallelix.ui.activities.settings.notification

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getColorCompat
import com.vallelix.ui.DividerItemDecoration
import com.vallelix.ui.activities.settings.notification.NotificationSection.*
import com.vallelix.ui.fragments.options.PrivacyOptionsFragment
import com.vallelix.ui.fragments.settings.notification.group.GroupNotificationSettingsActivity
import com.vallelix.usecase.model.notification.NotificationSettings
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_updates_notification_settings.*

import nl.vallelix.talpabackstage.R

class NotificationSettingsFragment : Fragment(), PrivacyOptionsFragment.PrivacyOptionsListener {
    private var networkEid: String by argument()

    private var settingsScreen: SettingsScreen by argument()

    /**
     * Nullable: while it is null, toggles are dropped, and sections other than email and push pass
     * null on to the next screen.
     */
    private var settingsType: SettingsType? by argumentOrNull()

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: NotificationSettingsViewModel

    private var titleListener: TitleListener? = null
    private var openFragmentListener: OpenFragmentListener? = null

    private val notificationSettingsAdapter = DelegatableAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_updates_notification_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(notificationSettingsList) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            adapter = notificationSettingsAdapter
            // The divider is placed relative to the itemSettingTitle view and tinted grey; if the
            // decoration has no divider drawable, the tint step is skipped.
            addItemDecoration(
                DividerItemDecoration(context, R.id.itemSettingTitle)
                    .apply {
                        divider?.setTint(requireContext()
                            .getColorCompat(R.color.grey_600))
                    }
            )
        }

        notificationSettingsAdapter.addDelegate(NotificationSettingItemDelegate(
            onNotificationToggled = { setting, newValue ->
                settingsType?.let {
                    viewModel.updateSetting(setting, newValue, it, networkEid)
                }
            },
            onSectionClick = { handleSectionClicks(it) },
            onExistingLevelClicked = { currentLevel -> openPrivacyLevelFragment(currentLevel) }
        ))

        // The delegate callbacks read viewModel only when they run, so assigning it after the
        // delegate is registered is enough for them.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)
        viewModel.observeUiState(viewLifecycleOwner) { handleState(it) }

        // An initial load comes first, then the subscription for this screen; each state emitted
        // after that passes through handleState.
        viewModel.load(settingsType, networkEid)
        viewModel.subscribe(settingsScreen, networkEid, settingsType)
    }

    private fun openPrivacyLevelFragment(currentLevel: NotificationSettings.PrivacyLevel) {
        PrivacyOptionsFragment.newInstance(currentLevel)
            .show(childFragmentManager, "PrivacyOptionsFragment")
    }

    private fun handleSectionClicks(item: NotificationSection) {
        when (item) {
            GROUPS -> startActivity(GroupNotificationSettingsActivity.ofMyBasicGroups(requireContext(), networkEid))
            BUSINESS_UNITS -> startActivity(GroupNotificationSettingsActivity.ofMyBusinessUnits(requireContext(), networkEid))
            DEPARTMENTS -> startActivity(GroupNotificationSettingsActivity.ofMyDepartments(requireContext(), networkEid))
            UPDATES -> openFragmentListener?.openFragment(SettingsScreen.UPDATES, settingsType)
            CONVERSATIONS -> openFragmentListener?.openFragment(SettingsScreen.CONVERSATION, settingsType)
            NETWORK -> openFragmentListener?.openFragment(SettingsScreen.NETWORK, settingsType)
            // Email and push sections fix the type of the next screen (EMAIL and NOTIFICATION)
            // instead of passing on the current settingsType.
            EMAIL_NOTIFICATIONS -> openFragmentListener?.openFragment(SettingsScreen.EMAIL, SettingsType.EMAIL)
            PUSH_NOTIFICATIONS -> openFragmentListener?.openFragment(SettingsScreen.PUSH_NOTIFICATIONS, SettingsType.NOTIFICATION)
            DND -> openFragmentListener?.openDnd()
            TASKS -> openFragmentListener?.openFragment(SettingsScreen.TASKS, settingsType)
            else -> Unit
        }
    }

    private fun handleState(state: NotificationSettingsState?) {
        // Null states are ignored; otherwise the title, the list items and any error are applied
        // in that order.
        if (state == null) return
        titleListener?.updateTitle(state.title)
        notificationSettingsAdapter.setItems(state.items)
        // Looks up error with the state itself as the key; a non-null result is reported through
        // ErrorHandler against the host activity.
        state.error[state]
            ?.let { error -> ErrorHandler.handleError(requireActivity(), error) }
    }

    override fun onPrivacyLevelSelected(level: NotificationSettings.PrivacyLevel) {
        viewModel.updatePrivacyLevel(level)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so viewModelFactory is set before onViewCreated
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // The as? casts leave a listener null when the host does not implement it, and calls
        // through ?. then do nothing.
        titleListener = context as? TitleListener
        openFragmentListener = context as? OpenFragmentListener
    }

    override fun onDetach() {
        // Clearing both listeners means the fragment keeps no reference to its former host after
        // detaching.
        titleListener = null
        openFragmentListener = null
        super.onDetach()
    }

    companion object {
        fun newInstance(
            networkEid: String,
            settingsScreen: SettingsScreen,
            type: SettingsType?
        ): NotificationSettingsFragment {
            // The values are set through the argument delegates, so they are in place before the
            // fragment is attached; type may be null.
            val fragment = NotificationSettingsFragment()
            fragment.networkEid = networkEid
            fragment.settingsScreen = settingsScreen
            fragment.settingsType = type
            return fragment
        }
    }
}
