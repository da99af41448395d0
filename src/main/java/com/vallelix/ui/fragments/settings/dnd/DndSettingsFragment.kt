/*
 * Shows and edits the do-not-disturb settings of one network. The view model's UI state fills two
 * checkboxes and the start and end time labels, and its events show snackbars, errors or time
 * pickers. User input flows back: checkbox toggles and picked times go to the view model, and the
 * schedule is rebuilt by parsing the time text shown in the labels. The view model is scoped to
 * the host activity and needs the network eid that newInstance puts in the arguments.
 */
package com.vallelix.ui.fragments.settings.dnd

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.Snackbar
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.format
import com.vallelix.extensions.formatTime
import com.vallelix.extensions.toLocalTime
import com.vallelix.extensions.ViewUtils
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.ui.activities.settings.notification.TitleListener
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.fragments.settings.notification.DataLoadingListener
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.util.NetworkColors

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R

import org.threeten.bp.LocalTime

class DndSettingsFragment : Fragment(), CompoundButton.OnCheckedChangeListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onActivityCreated and scoped to requireActivity(), so the host activity and its other
     * fragments get the same instance.
     */
    private lateinit var dndViewModel: DndViewModel
    /**
     * Stays null when the host does not implement the interface, and every call through it is then
     * skipped.
     */
    private var dataLoadingListener: DataLoadingListener? = null
    private var titleListener: TitleListener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        // Injection runs before anything else so that viewModelFactory is set by the time
        // onActivityCreated reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        dataLoadingListener = context as? DataLoadingListener
        titleListener = context as? TitleListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_dnd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val primaryColor = NetworkColors.getInstance().toolbarBgColor
        // Both checkboxes are tinted with the network's toolbar colour; setCheckboxSilently and
        // onCheckedChanged apply it again after each state change.
        val dndCheckBox = requireView().findViewById<CompoundButton>(R.id.dndSettingsDndCheckbox)
        ViewUtils.setDrawableColorFilter(dndCheckBox, primaryColor)
        val scheduledCheckBox = requireView().findViewById<CompoundButton>(R.id.dndScheduledCheckbox)
        ViewUtils.setDrawableColorFilter(scheduledCheckBox, primaryColor)

        titleListener?.updateTitle(getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_DND_TITLE))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        dndViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(DndViewModel::class.java)

        // Fails fast when the fragment was not made through newInstance, because the view model
        // cannot load anything without the eid.
        val networkEid = arguments?.getString("NETWORK_EID") ?: throw Exception("network eid cannot be null")
        // init comes first so that the local request and any later remote request are for this
        // network.
        dndViewModel.init(networkEid)
        dndViewModel.requestLocalDnd()
        dndViewModel.observeUiState(viewLifecycleOwner, dndUiObserver)
        dndViewModel.observeEvents(viewLifecycleOwner, dndEventObserver)

        // Registered on the fragment lifecycle, not the view lifecycle, and removed again in
        // onDetach.
        lifecycle.addObserver(dndViewModel)
    }

    override fun onDetach() {
        lifecycle.removeObserver(dndViewModel)
        titleListener = null
        dataLoadingListener = null

        super.onDetach()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Listeners are attached only after super has restored the checkbox states, so restoring
        // checked values does not send requests to the view model.
        requireView().findViewById<CheckBox>(R.id.dndSettingsDndCheckbox).setOnCheckedChangeListener(this)
        requireView().findViewById<CheckBox>(R.id.dndScheduledCheckbox).setOnCheckedChangeListener(this)

        requireView().findViewById<LinearLayout>(R.id.dndSettingsStartTimeContainer).setOnClickListener { dndViewModel.onStartTimeClicked() }
        requireView().findViewById<LinearLayout>(R.id.dndSettingsEndTimeContainer).setOnClickListener { dndViewModel.onEndTimeClicked() }
    }

    /**
     * The refreshed settings reach the screen through dndUiObserver, not through a return value.
     */
    override fun onRefresh() {
        dndViewModel.requestRemoteDnd()
    }

    /**
     * Puts a loaded response on screen, then tells the host that loading has finished.
     */
    private fun fillContent(response: DndResponse) {
        setCheckboxSilently(requireView().findViewById<CheckBox>(R.id.dndSettingsDndCheckbox), response.dndEnabled)

        val isScheduledDndEnabled = response.scheduleEnabled
        setCheckboxSilently(requireView().findViewById<CheckBox>(R.id.dndScheduledCheckbox), isScheduledDndEnabled)
        // INVISIBLE, not GONE, so the hidden time rows still take up their space in the layout.
        requireView().findViewById<LinearLayout>(R.id.dndSettingsScheduledTimeContainer)
            .setVisibility(
                if (isScheduledDndEnabled) View.VISIBLE
                else View.INVISIBLE
            )

        // The 12- or 24-hour setting is read on each fill, so the labels follow the current device
        // setting.
        val is24HourFormat = DateFormat.is24HourFormat(requireContext())
        requireView().findViewById<TextView>(R.id.dndSettingsStartTimeTextView).setText(format(response.start, is24HourFormat))
        requireView().findViewById<TextView>(R.id.dndSettingsEndTimeTextView).setText(format(response.end, is24HourFormat))

        dataLoadingListener?.onDataLoaded()
    }

    private fun showSnackbar(text: String) {
        // The snackbar is anchored to the window's content view; if the fragment has no view,
        // nothing is shown.
        val view = getView()?.rootView
        view?.findViewById<View>(android.R.id.content)?.let {
            Snackbar.make(it, text, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Removes the listener while setting the value, so filling the screen from server data does
     * not call onCheckedChanged and send the same value back.
     */
    private fun setCheckboxSilently(checkbox: CheckBox, checked: Boolean) {
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = checked
        checkbox.setOnCheckedChangeListener(this)
        ViewUtils.setDrawableColorFilter(checkbox, NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * Only called for user toggles, because setCheckboxSilently removes the listener during
     * programmatic changes.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        when (compoundButton.id) {
            R.id.dndSettingsDndCheckbox -> {
                dndViewModel.setDndStatus(checked, DateFormat.is24HourFormat(requireContext()))
            }
            R.id.dndScheduledCheckbox -> {
                // Sends the times shown in the labels with the new enabled flag, so turning the
                // schedule on or off keeps the times.
                sendScheduleDates(checked)
            }
        }
        ViewUtils.setDrawableColorFilter(compoundButton, NetworkColors.getInstance().toolbarBgColor)
    }

    private fun showTimePickerForStart(dnd: DndResponse) {
        val view = requireView().findViewById<TextView>(R.id.dndSettingsStartTimeTextView)
        showTimePicker(view, dnd.start.hour, dnd.start.minute)
    }

    private fun showTimePickerForEnd(dnd: DndResponse) {
        val view = requireView().findViewById<TextView>(R.id.dndSettingsEndTimeTextView)
        showTimePicker(view, dnd.end.hour, dnd.end.minute)
    }

    /**
     * A null hour or minute opens the dialog at 0, so a missing time starts at midnight.
     */
    private fun showTimePicker(view: TextView, hourOfDay: Int?, minute: Int?) {
        TimePickerDialog(
            context,
            R.style.DatePickerTheme,
            { timePicker: TimePicker?, hourOfDay: Int, minute: Int -> onTimeSet(view, hourOfDay, minute) },
            hourOfDay ?: 0,
            minute ?: 0,
            DateFormat.is24HourFormat(requireContext()))
            .show()
    }

    /**
     * The label must be updated before sendScheduleDates, which reads both times back from the
     * label text.
     */
    private fun onTimeSet(view: TextView, hourOfDay: Int, minute: Int) {
        val updatedTime = getCorrectedTime(view, LocalTime.of(hourOfDay, minute))
        view.text = formatTime(updatedTime, DateFormat.is24HourFormat(requireContext()))
        sendScheduleDates(true)
    }

    // Shifts the chosen time by a minute so that start and end never coincide.
    private fun getCorrectedTime(view: TextView, time: LocalTime): LocalTime {
        var result = time
        // Compares against the view model's stored response, not the other label; for example,
        // with a stored end of 08:00, picking 08:00 as start gives 07:59, and picking 22:00 as end
        // against a start of 22:00 gives 22:01.
        if (view == requireView().findViewById<TextView>(R.id.dndSettingsStartTimeTextView) && time == dndViewModel.dnd.end) {
            result = result.minusMinutes(1)
        }
        if (view == requireView().findViewById<TextView>(R.id.dndSettingsEndTimeTextView) && time == dndViewModel.dnd.start) {
            result = result.plusMinutes(1)
        }
        return result
    }

    /**
     * The enabled flag comes from the caller: the new checkbox state on a toggle, or true after a
     * time is picked.
     */
    private fun sendScheduleDates(checked: Boolean) {
        val is24HourFormat = DateFormat.is24HourFormat(requireContext())
        val startTime = requireView().findViewById<TextView>(R.id.dndSettingsStartTimeTextView).text.toString()
        val endTime = requireView().findViewById<TextView>(R.id.dndSettingsEndTimeTextView).text.toString()

        dndViewModel.setDndSchedule(checked, toLocalTime(startTime, is24HourFormat), toLocalTime(endTime, is24HourFormat))
    }

    /**
     * Only a DndUiState with a non-null response fills the screen; other states and an empty
     * response change nothing.
     */
    private val dndUiObserver = Observer<BannerUiState> { uiState ->
        when (uiState) {
            is BannerUiState.DndUiState -> uiState.dnd?.let { fillContent(it) }
        }
    }

    /**
     * Each event type maps to one action; the time picker events carry the response whose start or
     * end time opens the dialog.
     */
    private val dndEventObserver = EventObserver<DndEvents> { event ->
        when (event) {
            is DndEvents.Info -> showSnackbar(event.text)
            is DndEvents.Error -> ErrorHandler.handleError(activity, event.error)
            is DndEvents.TimePickerStartTime -> showTimePickerForStart(event.dnd)
            is DndEvents.TimePickerEndTime -> showTimePickerForEnd(event.dnd)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(networkEid: String): DndSettingsFragment {
            // Stores the eid under the key that onActivityCreated reads back.
            return DndSettingsFragment().apply {
                arguments = Bundle().apply {
                    putString("NETWORK_EID", networkEid)
                }
            }
        }
    }
}
