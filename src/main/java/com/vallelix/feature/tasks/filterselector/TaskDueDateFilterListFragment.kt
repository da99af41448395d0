/*
 * Shows two due-date checkboxes, pre-checks them from the indices passed as navigation arguments,
 * and on back press hands the checked filters to the previous back stack entry under
 * DUE_DATE_FILTER. onViewCreated reads the toolbar colour, registers the back-press hook, attaches
 * the shared checkbox listener and only then applies the arguments. The listener tints each
 * toggled box and shows the clear-filters button while any box is checked. onDestroy releases the
 * back-press override for this destination.
 */
package com.vallelix.feature.tasks.filterselector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.vallelix.extensions.ViewUtils
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.DueDateFilter
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import com.vallelix.viewmodel.ViewLifecycleAwareDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentTaskDueDateFilterListBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TaskDueDateFilterListFragment : Hilt_TaskDueDateFilterListFragment() {

    private val binding by ViewBindingDelegate(FragmentTaskDueDateFilterListBinding::inflate)

    private val args: TaskDueDateFilterListFragmentArgs by navArgs()

    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    private var toolbarBgColor: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read before any checkbox can change, because the listener tints with this value.
        toolbarBgColor = NetworkColors.getInstance().toolbarBgColor
        initViewModel()
        setupViews()

        // Runs after setupViews so each pre-check fires the listener, which tints the box and
        // reveals the clear button.
        handleArguments()
    }

    private fun handleArguments() {
        // Each index is a position in DueDateFilter.entries, and an out-of-range index throws. A
        // null array leaves both boxes unchecked.
        args.dueDateFilters?.forEach { dueDateFilterIndex ->
            when (DueDateFilter.entries[dueDateFilterIndex]) {
                DueDateFilter.DUE_IN_A_WEEK -> {
                    binding.checkBoxDueWithin24Hours.isChecked = true
                }
                DueDateFilter.OVERDUE -> {
                    binding.checkBoxOverdue.isChecked = true
                }
            }
        }
    }

    private fun setupViews() {
        binding.checkBoxDueWithin24Hours.setOnCheckedChangeListener(checkBoxListener)
        binding.checkBoxOverdue.setOnCheckedChangeListener(checkBoxListener)
        // Unchecking a box that was checked fires the listener, which hides this button once
        // neither box is checked.
        binding.btnClearFilters.btnClearFilters.setOnClickListener {
            binding.checkBoxDueWithin24Hours.isChecked = false
            binding.checkBoxOverdue.isChecked = false
        }
    }

    private fun initViewModel() {
        requireActivity().let {
            if (it is BridgeViewModel) {
                fragmentBridgeViewModel = ViewModelProvider(it).get(FragmentBridgeViewModel::class.java)
                // The hook is registered only when the host activity is a BridgeViewModel. On back
                // press at taskDueDateFilterScreen, the checked filters are stored on the previous
                // back stack entry: only Overdue checked gives [OVERDUE], and no box checked gives
                // an empty list.
                fragmentBridgeViewModel?.executeOnBackPressViaOverride(
                    this@TaskDueDateFilterListFragment.viewLifecycleOwner,
                    navController = findNavController(),
                    destinationId = R.id.taskDueDateFilterScreen,
                    functionToExecute = {
                        fragmentBridgeViewModel?.setSavedStateOnPreviousBackStackEntry(
                            findNavController(),
                            mapOf("DUE_DATE_FILTER" to getDueDateFilter())
                        )
                    },
                )
            }
        }
    }

    /**
     * Builds the list in a fixed order, DUE_IN_A_WEEK before OVERDUE, whichever box was checked
     * first.
     */
    private fun getDueDateFilter() = mutableListOf<DueDateFilter>().apply {
        if (binding.checkBoxDueWithin24Hours.isChecked) {
            add(DueDateFilter.DUE_IN_A_WEEK)
        }
        if (binding.checkBoxOverdue.isChecked) {
            add(DueDateFilter.OVERDUE)
        }
    }

    private fun shouldShowClearFilters() = binding.checkBoxOverdue.isChecked || binding.checkBoxDueWithin24Hours.isChecked

    private val checkBoxListener by ViewLifecycleAwareDelegate {
        CompoundButton.OnCheckedChangeListener { btn, _ ->
            ViewUtils.setDrawableColorFilter(btn, toolbarBgColor)
            binding.btnClearFilters.btnClearFilters.isVisible = shouldShowClearFilters()
        }
    }

    override fun onDestroy() {
        // Releases the override registered in initViewModel. This does nothing if the activity was
        // not a BridgeViewModel.
        fragmentBridgeViewModel?.overrideBackPress(R.id.taskDueDateFilterScreen, false)
        super.onDestroy()
    }
}
