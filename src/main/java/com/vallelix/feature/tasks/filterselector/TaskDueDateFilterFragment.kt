/*
 * Lets the user choose a due-date filter for a task collection, either a preset range or a custom
 * range picked in a Material date-range picker, and writes that choice to the previous back stack
 * entry. onViewCreated connects to the activity's FragmentBridgeViewModel, then styles the radio
 * buttons and attaches their listeners, then restores the incoming choice from the navigation
 * arguments. The one piece of shared state is selectedCustomDateRange. It is set from the
 * arguments or when a picker selection is confirmed. It is read to build the label, to seed the
 * picker and, through getAlignedValuesToSave, when the back-press callback saves the result.
 */
package com.vallelix.feature.tasks.filterselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.datepicker.MaterialDatePicker
import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY
import com.vallelix.extensions.DATE_FORMATTER_MONTH_DAY_YEAR
import com.vallelix.extensions.setCompoundDrawablesRelativeTint
import com.vallelix.extensions.setVisible
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterCustom
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilterNew
import com.vallelix.usecase.StringProvider
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentTaskDateRangeFilterBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TaskDueDateFilterFragment : Hilt_TaskDueDateFilterFragment() {

    companion object {
        /**
         * Key for the chosen DueDateFilterNew in the map passed to
         * setSavedStateOnPreviousBackStackEntry.
         */
        const val EXTRA_DATE_RANGE = "EXTRA_DATE_RANGE"
        /**
         * Key for the DueDateFilterCustom range, or null, in that same map.
         */
        const val EXTRA_CUSTOM_DATE_RANGE = "EXTRA_CUSTOM_DATE_RANGE"
    }

    @Inject
    lateinit var stringProvider: StringProvider

    private val binding by ViewBindingDelegate(FragmentTaskDateRangeFilterBinding::inflate)
    private val args: TaskDueDateFilterFragmentArgs by navArgs()

    /**
     * Stays null until a range arrives with a CUSTOM argument or a picker selection is confirmed;
     * it is not cleared when another radio button is chosen.
     */
    private var selectedCustomDateRange: DueDateFilterCustom? = null

    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // handleArguments must run after setupViews. Checking customRadioButton fires the listener
        // added there, which shows the label and fills it from selectedCustomDateRange. At that
        // point the field is still null, so the CUSTOM branch overwrites the label afterwards.
        initViewModel()
        setupViews()
        handleArguments(args)
    }

    private fun initViewModel() {
        // If the activity is not a BridgeViewModel, no back-press callback is registered and this
        // screen saves nothing.
        if (requireActivity() is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(requireActivity())[FragmentBridgeViewModel::class.java].also {
                setUpSavingStateOnBack(it)
            }
        }
    }

    private fun setUpSavingStateOnBack(fragmentBridgeViewModel: FragmentBridgeViewModel) {
        // Uses viewLifecycleOwner, so this works only after the view exists; onViewCreated meets
        // that requirement.
        fragmentBridgeViewModel.executeOnBackPressViaOverride(
            lifecycleOwner = viewLifecycleOwner,
            navController = findNavController(),
            destinationId = R.id.taskDueDateFilterScreenNew,
            functionToExecute = {
                // prepare values for safe saving
                val (newDueDateFilter, customRange) = getAlignedValuesToSave()
                val valuesToSave = mapOf(
                    EXTRA_DATE_RANGE to newDueDateFilter,
                    EXTRA_CUSTOM_DATE_RANGE to customRange,
                    "EXTRA_TARGET_TASK_TYPE" to TasksListFragment.TasksCollectionType.valueOf(args.collectionType)
                )

                fragmentBridgeViewModel.setSavedStateOnPreviousBackStackEntry(
                    navController = findNavController(),
                    savedStateMap = valuesToSave
                )
            }
        )
    }

    /**
     * Align the ui values if needed in order to save the correct values e.g if the user selected the "Custom" option
     * but has not selected a date range then we should not save that as the selected value
     */
    private fun getAlignedValuesToSave(): Pair<DueDateFilterNew, DueDateFilterCustom?> {
        // Example: if Custom is checked but no range was picked, the result becomes (ALL, null).
        // If the user picked a range, then switched to NEXT_WEEK, the result becomes (NEXT_WEEK,
        // null).
        var newDueDateFilter = getSelectedRange()
        var customRange = selectedCustomDateRange
        if (newDueDateFilter == DueDateFilterNew.CUSTOM && customRange == null) {
            newDueDateFilter = DueDateFilterNew.ALL
        } else if (newDueDateFilter != DueDateFilterNew.CUSTOM) {
            // don't save custom range if new due date filter is not custom
            // user might have selected a custom range but then changed to another option
            customRange = null
        }
        return Pair(newDueDateFilter, customRange)
    }

    private fun getSelectedRange(): DueDateFilterNew {
        // The else branch throws if nothing is checked. handleArguments checks exactly one button
        // for every enum entry, so the group is never empty after setup.
        return when (binding.radioGroup.checkedRadioButtonId) {
            R.id.allTimeRadioButton -> DueDateFilterNew.ALL
            R.id.customRadioButton -> DueDateFilterNew.CUSTOM
            R.id.nextWeekRadioButton -> DueDateFilterNew.NEXT_WEEK
            R.id.oneYearRadioButton -> DueDateFilterNew.ONE_YEAR
            R.id.sixMonthsRadioButton -> DueDateFilterNew.SIX_MONTHS
            R.id.threeMonthsRadioButton -> DueDateFilterNew.THREE_MONTHS
            else -> throw IllegalStateException("No radio button is selected")
        }
    }

    @Suppress("LongMethod")
    private fun setupViews() {
        // The first value (toolbar colour) is the tint for the checked state and the second (alto)
        // is the tint for the unchecked state.
        val viewColors = NetworkColors.getInstance().toolbarBgColor to ContextCompat.getColor(requireContext(), R.color.alto)

        with(binding) {
            viewColors.let { (chosen, empty) ->
                allTimeRadioButton.setCompoundDrawablesRelativeTint(chosen, empty, 2)
                nextWeekRadioButton.setCompoundDrawablesRelativeTint(chosen, empty, 2)
                threeMonthsRadioButton.setCompoundDrawablesRelativeTint(chosen, empty, 2)
                sixMonthsRadioButton.setCompoundDrawablesRelativeTint(chosen, empty, 2)
                oneYearRadioButton.setCompoundDrawablesRelativeTint(chosen, empty, 2)
                customRadioButton.setCompoundDrawablesRelativeTint(chosen, empty, 2)
            }

            // Unchecking Custom hides the label but keeps selectedCustomDateRange. Re-checking
            // Custom shows that earlier range again.
            customRadioButton.setOnCheckedChangeListener { _, isChecked ->
                customDateRangeTextView.setVisible(isChecked)
                if (isChecked) {
                    customDateRangeTextView.text = getFormattedStringFromDateRange(selectedCustomDateRange)
                }
            }

            // Reopens the picker preselected on the current range, or with no selection if none
            // was picked yet.
            customDateRangeTextView.setOnClickListener { showCalendar(selectedCustomDateRange) }
        }
    }

    private fun handleArguments(args: TaskDueDateFilterFragmentArgs) {
        // The argument is an ordinal, so it must match the declaration order of DueDateFilterNew.
        // Out-of-range values throw IndexOutOfBoundsException.
        val currentOption = DueDateFilterNew.entries[args.dueDateFilter]
        // This parses whenever the array is present, so malformed strings throw here even when the
        // option is not CUSTOM.
        val customDateRange = args.dueDateCustomFilter?.let { getCustomDateRangeFromDateArray(it) }
        when (currentOption) {
            DueDateFilterNew.ALL -> binding.allTimeRadioButton.isChecked = true
            DueDateFilterNew.NEXT_WEEK -> binding.nextWeekRadioButton.isChecked = true
            DueDateFilterNew.THREE_MONTHS -> binding.threeMonthsRadioButton.isChecked = true
            DueDateFilterNew.SIX_MONTHS -> binding.sixMonthsRadioButton.isChecked = true
            DueDateFilterNew.ONE_YEAR -> binding.oneYearRadioButton.isChecked = true
            // Sets the field after setting the text, so the listener fired by isChecked cannot see
            // the incoming range.
            DueDateFilterNew.CUSTOM -> {
                binding.customRadioButton.isChecked = true
                binding.customDateRangeTextView.setVisible(true)
                binding.customDateRangeTextView.text = getFormattedStringFromDateRange(customDateRange)
                selectedCustomDateRange = customDateRange
            }
        }
    }

    private fun getCustomDateRangeFromDateArray(range: Array<String>): DueDateFilterCustom {
        // Throws IllegalArgumentException unless there are exactly two entries, start and end,
        // each an ISO date-time string.
        require(range.size == 2)
        return DueDateFilterCustom(
            ZonedDateTime.parse(range[0], DateTimeFormatter.ISO_DATE_TIME),
            ZonedDateTime.parse(range[1], DateTimeFormatter.ISO_DATE_TIME)
        )
    }

    private fun getFormattedStringFromDateRange(dateRange: DueDateFilterCustom?): String {
        if (dateRange == null) {
            return stringProvider.getStringById(R.string.TASK_SELECT_DEADLINE_DATE)
        }
        // ZonedDateTime.now() uses the device zone, while each range date keeps its own zone.
        val currentYear = ZonedDateTime.now().year
        // Example: if both ends fall in the current year, only month and day are shown. If either
        // end is in another year, the year is added to both.
        val formatter =
            if (currentYear == dateRange.startDate.year && currentYear == dateRange.endDate.year) {
                DATE_FORMATTER_MONTH_DAY
            } else {
                DATE_FORMATTER_MONTH_DAY_YEAR
            }

        val from = dateRange.startDate.format(formatter)
        val to = dateRange.endDate.format(formatter)

        return stringProvider.getStringById(
            R.string.TIME_RANGE_LABEL,
            from,
            to
        )
    }

    private fun showCalendar(dateRange: DueDateFilterCustom?) {
        val datePicker =
            MaterialDatePicker.Builder.dateRangePicker()
                .setTheme(R.style.MaterialDatePickerTheme)
                .setSelection(
                    dateRange?.let {
                        // The picker selection is expressed as UTC-midnight millis, so only the
                        // local calendar date of each end is kept. The time and zone are dropped.
                        androidx.core.util.Pair(
                            it.startDate.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                            it.endDate.toLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
                        )
                    }
                )
                .build()
        // Confirming the picker replaces the stored range. Cancelling leaves it unchanged.
        datePicker.addOnPositiveButtonClickListener {
            applyNewCustomSelection(
                getDateFromMilliseconds(it.first),
                getDateFromMilliseconds(it.second)
            )
        }
        datePicker.show(parentFragmentManager, null)
    }

    /**
     * The picker reports UTC epoch millis; the calendar day is read in UTC and placed at the
     * start of that day in the device zone.
     */
    private fun getDateFromMilliseconds(timeInMillis: Long): ZonedDateTime {
        // Reading the millis directly in the device zone would shift dates. In a zone west of UTC,
        // UTC midnight falls on the previous local day, so the date would land one day early.
        // Reading the date in UTC first avoids that.
        return Instant.ofEpochMilli(timeInMillis)
            .atZone(ZoneOffset.UTC)
            .toLocalDate()
            .atStartOfDay(ZoneId.systemDefault())
    }

    private fun applyNewCustomSelection(startDate: ZonedDateTime, endDate: ZonedDateTime) {
        // Only the field and the label change here. The radio selection is unchanged, and the
        // label can only be clicked while Custom is checked and the label is visible.
        selectedCustomDateRange = DueDateFilterCustom(startDate, endDate).also {
            binding.customDateRangeTextView.text = getFormattedStringFromDateRange(it)
        }
    }
}
