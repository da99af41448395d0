/*
 * Dialog that lists reminder options for one message and saves the chosen ones. onAttach injects
 * the factory, and onViewCreated wires the list and buttons, then gets the view model, observes it
 * and calls init with both ids. Each state change reaches onChanged, which refills the adapter. An
 * error is handled and closes the dialog; a success is reported to listener and also closes it.
 * Instances must come from newInstance so that both argument ids are set.
 */
package com.vallelix.ui.fragments.settings.eventreminders.eventremindersettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.controller.adapter.DelegatableAdapter
import com.vallelix.error.ErrorHandler
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderDelegate
import com.vallelix.ui.fragments.settings.eventreminders.EventReminderState
import com.vallelix.util.argument
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.R

class EventReminderSettingsDialogFragment : DialogFragment(), Observer<EventReminderState> {

    /**
     * Injected in onAttach; it must be present before onViewCreated builds the view model.
     */
    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    /**
     * Assigned at the end of onViewCreated, after the row and button listeners are attached. Those
     * lambdas read it only when clicked, and by then it is set.
     */
    lateinit var viewModel: EventReminderSettingsViewModel

    private val eventReminderAdapter = DelegatableAdapter()

    /**
     * Both ids are read through argument() and are written by newInstance.
     */
    private var networkEid: String by argument()

    private var messageEid: String by argument()

    /**
     * Cleared in onDetach so the dialog does not keep its host after detaching.
     */
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, nl.vallelix.talpabackstage.R.style.AppCompatAlertDialogStyle)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelsFactory is ready.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(nl.vallelix.talpabackstage.R.layout.dialog_event_reminder_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewReminderSettings).apply {
            layoutManager = LinearLayoutManager(requireContext())
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(true)
            adapter = eventReminderAdapter
        }

        // Row toggles send messageEid, not networkEid, along with the row's choice.
        eventReminderAdapter.addDelegate(
            EventReminderDelegate { selected, reminderValue ->
                viewModel.selectEventReminder(messageEid, selected, reminderValue)
            }
        )

        requireView().findViewById<Button>(R.id.reminderSettingsDismissButton).setOnClickListener { dismiss() }
        requireView().findViewById<Button>(R.id.reminderSettingsSetButton).setOnClickListener {
            // Saving sends both ids; the outcome comes back as state through onChanged.
            viewModel.setEventReminder(networkEid, messageEid)
        }

        viewModel = ViewModelProvider(this, viewModelsFactory).get(EventReminderSettingsViewModel::class.java)
        viewModel.observeUiState(viewLifecycleOwner, this@EventReminderSettingsDialogFragment)
        viewModel.init(networkEid, messageEid)
    }

    override fun onChanged(state: EventReminderState?) {
        // Null states are ignored.
        state ?: return

        eventReminderAdapter.items = state.reminders
        // An error is passed to ErrorHandler with the activity, then the dialog closes.
        state.error.get(state)?.let {
            ErrorHandler.handleError(activity, it)
            dismiss()
        }
        // On success the message string goes to the listener, if one is set, and the dialog
        // closes.
        state.success.get(state)?.let {
            listener?.onEventReminderSetSuccess(it)
            dismiss()
        }
    }

    companion object {
        val TAG: String = EventReminderSettingsDialogFragment::class.java.simpleName

        /**
         * Ids are stored as fragment arguments, not constructor parameters.
         */
        fun newInstance(networkEid: String, messageEid: String) =
            EventReminderSettingsDialogFragment().apply {
                this.networkEid = networkEid
                this.messageEid = messageEid
            }
    }

    /**
     * Implemented by the host to receive the success message.
     */
    interface Listener {
        fun onEventReminderSetSuccess(message: String)
    }
}
