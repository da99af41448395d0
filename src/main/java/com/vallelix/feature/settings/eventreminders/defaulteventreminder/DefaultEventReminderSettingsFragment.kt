/*
 * Shows one network's event reminders as a list of switches and forwards each toggle to the view
 * model. newInstance stores the network id, and onViewCreated uses it when it sets up the list,
 * observes the view model's state, subscribes and loads. Each state received in onChanged replaces
 * the list items and, when the state yields an error, hands that error to ErrorHandler.
 */
package com.vallelix.feature.settings.eventreminders.defaulteventreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.settings.eventreminders.EventReminderDelegate
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentDefaultEventRemindersBinding

@AndroidEntryPoint(Fragment::class)
class DefaultEventReminderSettingsFragment : Hilt_DefaultEventReminderSettingsFragment(), Observer<DefaultEventReminderSettingsState> {

    private val viewModel: DefaultEventReminderSettingsViewModel by viewModels()
    private val defaultEventReminderListAdapter = DelegatableAdapter()

    /**
     * Assigned only in newInstance, and used by every view model call in onViewCreated and in the
     * switch callback.
     */
    private var networkEid: String by argument()

    private val binding: FragmentDefaultEventRemindersBinding by ViewBindingDelegate(FragmentDefaultEventRemindersBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.remindersRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = defaultEventReminderListAdapter
            // Each switch toggle sends its checked flag, the row's reminderId (passed on as index)
            // and the network id to the view model.
            defaultEventReminderListAdapter.addDelegate(
                EventReminderDelegate(onSwitchSelected = { isChecked: Boolean, reminderId: Int ->
                    viewModel.selectEventReminderSetting(networkEid = networkEid, checked = isChecked, index = reminderId)
                })
            )
        }
        // The observer is bound to viewLifecycleOwner and registered before subscribe and load
        // run, so onChanged is already attached when they produce state.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.subscribe(networkEid = networkEid)
        viewModel.load(networkEid = networkEid)
    }

    override fun onChanged(uiState: DefaultEventReminderSettingsState) {
        // The whole list is replaced on every state rather than merged.
        defaultEventReminderListAdapter.setItems(uiState.reminders)

        // An error reaches ErrorHandler only when get returns a non-null value for this state.
        uiState.error.get(uiState)?.let { error ->
            ErrorHandler.handleError(activity, error)
        }
    }

    companion object {
        @JvmField
        val TAG: String = DefaultEventReminderSettingsFragment::class.java.simpleName

        /** Use this factory method to create a new instance of this fragment. */
        @JvmStatic
        fun newInstance(networkEid: String) = DefaultEventReminderSettingsFragment().apply {
            this.networkEid = networkEid
        }
    }
}
