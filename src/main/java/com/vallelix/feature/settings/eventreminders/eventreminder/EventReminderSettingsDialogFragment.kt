/*
 * Shows a dialog of reminder options for one message. Row toggles and the set button are sent to
 * the fragment's view model with the stored ids. Each state the view model emits comes back
 * through onChanged, which redraws the list. On an error, onChanged reports it and closes the
 * dialog. On success, it passes the message to the host's listener and closes the dialog.
 */
package com.vallelix.feature.settings.eventreminders.eventreminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.feature.settings.eventreminders.EventReminderDelegate
import com.vallelix.feature.settings.eventreminders.EventReminderState
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.DialogEventReminderSettingsBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(DialogFragment::class)
class EventReminderSettingsDialogFragment :
    Hilt_EventReminderSettingsDialogFragment(),
    Observer<EventReminderState> {

    interface Listener {
        fun onEventReminderSetSuccess(info: String)
    }

    /**
     * Scoped to this fragment, so the state lives as long as the dialog and no longer.
     */
    private val viewModel: EventReminderSettingsViewModel by viewModels()
    private val eventReminderAdapter: DelegatableAdapter = DelegatableAdapter()

    /**
     * newInstance assigns both ids, and onViewCreated reads them, so the fragment should be
     * created through newInstance.
     */
    private var networkEid: String by argument()
    private var messageEid: String by argument()

    private val binding by ViewBindingDelegate(DialogEventReminderSettingsBinding::inflate)

    /**
     * Set by the host. It is cleared in onDetach so that a detached dialog keeps no reference to
     * it.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the dialog is built, so the frameless style applies to it.
        setStyle(STYLE_NO_FRAME, R.style.AppCompatAlertDialogStyle)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewReminderSettings.run {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = eventReminderAdapter
        }
        // Toggling a reminder sends only messageEid, while the set button sends both ids.
        eventReminderAdapter.addDelegate(EventReminderDelegate { checked, index ->
            viewModel.selectEventReminder(messageEid, checked, index)
        })
        binding.reminderSettingsDismissButton.setOnClickListener { dismiss() }
        binding.reminderSettingsSetButton.setOnClickListener { viewModel.setEventReminder(networkEid, messageEid) }

        // Bound to the view's lifecycle, so updates stop once the view is destroyed. Observing
        // starts before init, so the states that init triggers reach onChanged.
        viewModel.observeUiState(viewLifecycleOwner, this)
        viewModel.init(networkEid, messageEid)
    }

    override fun onChanged(value: EventReminderState) {
        // The items are replaced on every state, not only when the reminders change.
        eventReminderAdapter.setItems(value.reminders)
        // get(value) returns null when there is nothing to handle, which skips the block.
        value.error.get(value)?.let {
            ErrorHandler.handleError(activity, it)
            dismiss()
        }
        // A successful set reports its string to the host and then closes the dialog.
        value.success.get(value)?.let {
            listener?.onEventReminderSetSuccess(it)
            dismiss()
        }
    }

    companion object {
        val TAG: String = EventReminderSettingsDialogFragment::class.java.simpleName

        fun newInstance(
            networkEid: String,
            messageEid: String,
        ) = EventReminderSettingsDialogFragment().apply {
            this.networkEid = networkEid
            this.messageEid = messageEid
        }
    }
}
