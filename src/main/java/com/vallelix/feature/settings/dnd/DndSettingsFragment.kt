/*
 * Shows and edits a network's do-not-disturb settings: a do-not-disturb checkbox, a scheduled
 * checkbox, and start and end times. A network id is read from the arguments and handed to the
 * activity-scoped view model, which is then asked for local data. Each UI state update refills the
 * views. One-off events show a snackbar, pass an error on, or open a time picker. Checkbox toggles
 * and picked times go back to the view model, with the schedule times parsed back out of the
 * displayed text.
 */
package com.vallelix.feature.settings.dnd

import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.setDrawableColorFilter
import com.vallelix.extensions.formatHourMinute
import com.vallelix.extensions.toLocalTimeHourMinute
import com.vallelix.feature.settings.notification.TitleListener
import com.vallelix.module.data.model.api.response.DndResponse
import com.vallelix.ui.event.EventObserver
import com.vallelix.ui.state.banners.BannerUiState
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalTime
import nl.vallelix.vallelix.databinding.FragmentSettingsDndBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class DndSettingsFragment : Hilt_DndSettingsFragment(), CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private val dndViewModel: DndViewModel by activityViewModels()
    private val binding by ViewBindingDelegate(FragmentSettingsDndBinding::inflate)

    /**
     * Both listeners are cast from the host context in onAttach and cleared in onDetach. Each
     * stays null if the host does not implement that interface.
     */
    private var dataLoadingListener: DataLoadingListener? = null
    private var titleListener: TitleListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        dataLoadingListener = context as? DataLoadingListener
        titleListener = context as? TitleListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bgColor = NetworkColors.getInstance().toolbarBgColor
        binding.dndSettingsDndCheckbox.setDrawableColorFilter(bgColor)
        binding.dndScheduledCheckbox.setDrawableColorFilter(bgColor)

        titleListener?.updateTitle(getString(R.string.SETTINGS_NOTIFICATIONS_ITEM_DND_TITLE))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The id is present only when the fragment was built through newInstance. Creating the
        // fragment any other way makes this line throw.
        val networkEid = arguments?.getString("NETWORK_EID") ?: throw Exception("network eid cannot be null")

        // The view model receives the network id before the local request is made. Observers are
        // bound to viewLifecycleOwner rather than to the fragment.
        dndViewModel.init(networkEid)
        dndViewModel.requestLocalDnd()

        dndViewModel.observeUiState(viewLifecycleOwner, dndUiObserver)
        dndViewModel.observeEvents(viewLifecycleOwner, dndEventObserver)

        // The view model observes the fragment's own lifecycle, not the view's. It is removed
        // again in onDetach.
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

        // Listeners are attached after super has restored the view state. As a result, restored
        // checked states do not reach onCheckedChanged and are not sent back.
        binding.dndSettingsDndCheckbox.setOnCheckedChangeListener(this)
        binding.dndScheduledCheckbox.setOnCheckedChangeListener(this)

        binding.dndSettingsStartTimeContainer.setOnClickListener {
            dndViewModel.onStartTimeClicked()
        }

        binding.dndSettingsEndTimeContainer.setOnClickListener {
            dndViewModel.onEndTimeClicked()
        }
    }

    /**
     * Pull-to-refresh asks for remote data, unlike the local request made on creation.
     */
    override fun onRefresh() = dndViewModel.requestRemoteDnd()

    /**
     * Both checkboxes are set without triggering onCheckedChanged. INVISIBLE keeps the time row's
     * layout space while the schedule is off. The formatted times written here are later read back
     * by sendScheduleDates.
     */
    private fun fillContent(response: DndResponse) {
        setCheckboxSilently(binding.dndSettingsDndCheckbox, response.dndEnabled)

        val scheduleEnabled = response.scheduleEnabled
        setCheckboxSilently(binding.dndScheduledCheckbox, scheduleEnabled)
        binding.dndSettingsScheduledTimeContainer.visibility = if (scheduleEnabled) View.VISIBLE else View.INVISIBLE

        val showTwentyFourHour = DateFormat.is24HourFormat(requireContext())
        binding.dndSettingsStartTimeTextView.text = formatHourMinute(response.start, showTwentyFourHour)
        binding.dndSettingsEndTimeTextView.text = formatHourMinute(response.end, showTwentyFourHour)

        dataLoadingListener?.onDataLoaded()
    }

    /**
     * Only a DndUiState with a non-null dnd fills the views. Any other banner state is ignored.
     */
    private val dndUiObserver = Observer<BannerUiState> { dndState ->
        (dndState as? BannerUiState.DndUiState)?.dnd?.let(::fillContent)
    }

    private val dndEventObserver = EventObserver<DndEvents> { event ->
        when (event) {
            is DndEvents.Info -> showSnackbar(event.text)
            is DndEvents.Error -> ErrorHandler.handleError(activity, event.error)
            is DndEvents.TimePickerStartTime ->
                showTimePickerForStart(event.dnd)
            is DndEvents.TimePickerEndTime ->
                showTimePickerForEnd(event.dnd)
        }
    }

    private fun showSnackbar(text: String) {
        // Without a view there is no root to attach to, so the snackbar is skipped by returning
        // early.
        Snackbar
            .make(view?.rootView?.findViewById(android.R.id.content) ?: return, text, Snackbar.LENGTH_SHORT)
            .show()
    }

    /**
     * The listener is removed around the assignment so that setting isChecked does not run
     * onCheckedChanged and send a change back to the view model.
     */
    private fun setCheckboxSilently(checkbox: CheckBox, checked: Boolean) {
        checkbox.setOnCheckedChangeListener(null)
        checkbox.isChecked = checked
        checkbox.setOnCheckedChangeListener(this)

        checkbox.setDrawableColorFilter(NetworkColors.getInstance().toolbarBgColor)
    }

    /**
     * The view id selects the action. The do-not-disturb box sends its status together with the
     * device's 24-hour setting. The scheduled box resends the currently displayed start and end
     * times with the new active flag.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.dndSettingsDndCheckbox -> dndViewModel.setDndStatus(isChecked, DateFormat.is24HourFormat(requireContext()))
            R.id.dndScheduledCheckbox -> sendScheduleDates(isChecked)
        }

        buttonView.setDrawableColorFilter(NetworkColors.getInstance().toolbarBgColor)
    }

    private fun showTimePickerForStart(dnd: DndResponse) {
        showTimePicker(
            binding.dndSettingsStartTimeTextView,
            dnd.start.hour,
            dnd.start.minute,
        )
    }

    private fun showTimePickerForEnd(dnd: DndResponse) {
        showTimePicker(
            binding.dndSettingsEndTimeTextView,
            dnd.end.hour,
            dnd.end.minute,
        )
    }

    /**
     * A null hour or minute opens the picker at 0, i.e. midnight. The picker uses the same
     * 12/24-hour mode as the displayed text.
     */
    private fun showTimePicker(textView: TextView, hour: Int?, minute: Int?) {
        TimePickerDialog(
            context,
            R.style.DatePickerTheme,
            { _, selectedHour, selectedMinute -> onTimeSet(textView, selectedHour, selectedMinute) },
            hour ?: 0,
            minute ?: 0,
            DateFormat.is24HourFormat(requireContext()),
        ).show()
    }

    /**
     * The picked time is corrected, written into the tapped text view, and then sent. The schedule
     * is always sent as active here, whatever the scheduled checkbox shows.
     */
    private fun onTimeSet(textView: TextView, hour: Int, minute: Int) {
        val localTime = getCorrectedTime(textView, LocalTime.of(hour, minute))

        textView.text = formatHourMinute(localTime, DateFormat.is24HourFormat(requireContext()))
        sendScheduleDates(true)
    }

    // Shifts the picked time by a minute so start and end never coincide
    private fun getCorrectedTime(textView: TextView, input: LocalTime): LocalTime {
        // The pick is compared with the view model's stored times, not with the other text view.
        // Example: with a stored end of 22:00, picking 22:00 as the start gives 21:59. With a
        // stored start of 07:00, picking 07:00 as the end gives 07:01. LocalTime wraps, so a start
        // of 00:00 becomes 23:59.
        return when {
            textView == binding.dndSettingsStartTimeTextView -> {
                val end = dndViewModel.getDnd().end

                if (input == end) input.minusMinutes(1) else input
            }

            textView == binding.dndSettingsEndTimeTextView -> {
                val start = dndViewModel.getDnd().start

                if (input == start) input.plusMinutes(1) else input
            }

            else -> {
                input
            }
        }
    }

    /**
     * Times are parsed from the text views using the same 12/24-hour flag they were formatted
     * with, so display and parsing must stay in step.
     */
    private fun sendScheduleDates(scheduleActive: Boolean) {
        val showTwentyFourHour = DateFormat.is24HourFormat(requireContext())

        val startTime = binding.dndSettingsStartTimeTextView.text.toString()
        val endTime = binding.dndSettingsEndTimeTextView.text.toString()

        dndViewModel.setDndSchedule(
            scheduleActive,
            toLocalTimeHourMinute(startTime, showTwentyFourHour),
            toLocalTimeHourMinute(endTime, showTwentyFourHour),
        )
    }

    companion object {
        /**
         * This is the way to supply the NETWORK_EID key that onActivityCreated requires.
         */
        @JvmStatic
        fun newInstance(networkEid: String) = DndSettingsFragment().apply {
            arguments = bundleOf("NETWORK_EID" to networkEid)
        }
    }
}
