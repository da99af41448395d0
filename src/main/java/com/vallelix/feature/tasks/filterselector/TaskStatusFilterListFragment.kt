/*
 * Shows a radio list for choosing a task status filter, checks the option named by the navigation
 * arguments, and sends the choice back to the previous back stack entry when the user presses
 * back. onViewCreated first wires the back-press handling through an activity-scoped bridge
 * ViewModel, then tints and preselects the radio buttons. The handler reads the checked button
 * only at the moment back is pressed, so the result is whatever the user last picked. If the
 * hosting activity is not a BridgeViewModel, no back-press override is registered and no result is
 * handed back.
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
import com.vallelix.extensions.setCompoundDrawablesRelativeTint
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter.ALL
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter.COMPLETED
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter.UNCOMPLETED
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentTaskStatusFilterListBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TaskStatusFilterListFragment : Hilt_TaskStatusFilterListFragment() {

    /**
     * Carries the ordinal of the current StatusFilter and the name of a TasksCollectionType
     * constant; setupViews and the back-press handler both read it.
     */
    private val args: TaskStatusFilterListFragmentArgs by navArgs()

    /**
     * Stays null unless the activity implements BridgeViewModel, and every use goes through a safe
     * call.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        // Runs after the handler is registered, but before any back press can happen, so a
        // selection is always checked by the time the handler reads it.
        setupViews()
    }

    private fun initViewModel() {
        val activity = requireActivity()
        if (activity is BridgeViewModel) {
            // Obtained from the activity's ViewModelProvider, so it is scoped to the activity
            // rather than to this fragment.
            fragmentBridgeViewModel =
                ViewModelProvider(activity).get(FragmentBridgeViewModel::class.java)

            // On back press, hand the selected filter back to the previous screen
            fragmentBridgeViewModel?.executeOnBackPressViaOverride(
                viewLifecycleOwner,
                findNavController(),
                R.id.taskStatusFilterScreen
            ) {
                // The collection type is passed back unchanged. valueOf throws
                // IllegalArgumentException if args.collectionType is not the exact name of a
                // TasksCollectionType constant.
                fragmentBridgeViewModel?.setSavedStateOnPreviousBackStackEntry(
                    findNavController(),
                    mapOf(
                        EXTRA_STATUS_FILTER to getSelectedStatusFilter(),
                        "EXTRA_TARGET_TASK_TYPE" to TasksListFragment.TasksCollectionType.valueOf(args.collectionType),
                    )
                )
            }
        }
    }

    private fun getSelectedStatusFilter(): TaskSortAndFilterCriteria.StatusFilter {
        // This is -1 when no button is checked, which falls through to the else branch and throws
        // IllegalStateException.
        val checkedRadioButtonId = binding.radioGroup.checkedRadioButtonId

        return when (checkedRadioButtonId) {
            R.id.uncompletedRadioButton -> UNCOMPLETED
            R.id.completedRadioButton -> COMPLETED
            R.id.allRadioButton -> ALL
            else -> error("No radio button is selected")
        }
    }

    private val binding by ViewBindingDelegate(FragmentTaskStatusFilterListBinding::inflate)

    private fun setupViews() {
        val colors = NetworkColors.getInstance()

        val primaryColor = colors.toolbarBgColor

        // Checked drawables use the network toolbar colour, and unchecked ones use this fixed
        // resource colour.
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.alto)

        with(binding) {
            uncompletedRadioButton.setCompoundDrawablesRelativeTint(primaryColor, unselectedColor, 2)
            completedRadioButton.setCompoundDrawablesRelativeTint(primaryColor, unselectedColor, 2)
            allRadioButton.setCompoundDrawablesRelativeTint(primaryColor, unselectedColor, 2)
        }

        // The ordinal indexes the enum's declaration order, so reordering StatusFilter constants
        // changes which button a given ordinal selects. An ordinal outside the array throws
        // ArrayIndexOutOfBoundsException.
        when (TaskSortAndFilterCriteria.StatusFilter.values()[args.statusFilterEnumOrdinal]) {
            UNCOMPLETED -> binding.uncompletedRadioButton.isChecked = true
            COMPLETED -> binding.completedRadioButton.isChecked = true
            ALL -> binding.allRadioButton.isChecked = true
        }
    }

    companion object {
        /**
         * The previous screen reads the chosen StatusFilter from its saved state under this key.
         */
        const val EXTRA_STATUS_FILTER = "STATUS_FILTER"
    }
}
