/*
 * Shows a network's default event reminders as a checkbox list. onViewCreated sets up the list and
 * its delegate, gets the view model, observes its state, and then calls subscribe and load for the
 * networkEid given to newInstance. Each state replaces the list items. A checkbox toggle goes back
 * to the view model through selectEventReminderSetting.
 */
package com.vallelix.ui.fragments.settings.eventreminders.defaulteventremindersettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderDelegate
import com.vallelix.util.argument

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R

class DefaultEventReminderSettingsFragment : Fragment(), Observer<DefaultEventReminderSettingsState> {

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    lateinit var viewModel: DefaultEventReminderSettingsViewModel

    private val defaultEventReminderListAdapter = DelegatableAdapter()

    private var networkEid: String by argument()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelsFactory is set before the view model
        // is requested.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    companion object {
        @JvmField
        val TAG: String = DefaultEventReminderSettingsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(networkEid: String): DefaultEventReminderSettingsFragment {
            return DefaultEventReminderSettingsFragment().apply {
                // Stored through the argument delegate before the fragment is attached.
                this.networkEid = networkEid
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(nl.vallelix.talpabackstage.R.layout.fragment_default_event_reminders, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView().findViewById<RecyclerView>(R.id.remindersRecyclerView)) {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = defaultEventReminderListAdapter
        }
        // The lambda reads viewModel only when a checkbox changes, which happens after the
        // assignment below, so the lateinit field is set by then.
        defaultEventReminderListAdapter.addDelegate(EventReminderDelegate(
            { isChecked: Boolean, minutesBefore: Int ->
                viewModel.selectEventReminderSetting(
                    networkEid,
                    isChecked,
                    minutesBefore
                )
            }
        )
        )

        viewModel = ViewModelProvider(this, viewModelsFactory)[DefaultEventReminderSettingsViewModel::class.java]

        with(viewModel) {
            // Observation is tied to the view's lifecycle and is set up before subscribe and load
            // are requested.
            observeUiState(viewLifecycleOwner, this@DefaultEventReminderSettingsFragment)
            subscribe(networkEid)
            load(networkEid)
        }
    }

    override fun onChanged(state: DefaultEventReminderSettingsState?) {
        // A null state is ignored, and the current list is kept.
        if (state == null) return

        defaultEventReminderListAdapter.setItems(state.reminders)

        // The error is read through get(state), and only a non-null result goes to ErrorHandler
        // along with the hosting activity.
        with(state.error.get(state)) {
            if (this != null) {
                ErrorHandler.handleError(activity, this)
            }
        }
    }
}
