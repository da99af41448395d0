/*
 * Lets the user pick a sort field and a sort direction for a task collection using two radio
 * groups, and passes the choice back to the previous screen on back press. When the view is
 * created, the ordinals from the navigation arguments preselect one button in each group, and
 * every button gets a two-colour tint. If the host activity implements BridgeViewModel, an
 * activity-scoped FragmentBridgeViewModel registers a back-press override. That override writes
 * the checked Sorting, Order and collection type into the previous back stack entry's saved state.
 * The selections are read only when back is pressed, never at setup.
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
import com.vallelix.extensions.ViewUtils
import com.vallelix.feature.tasks.list.TasksListFragment
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Order
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Sorting
import com.vallelix.util.NetworkColors
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.FragmentTaskSortByFilterBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class TaskSortFragment : Hilt_TaskSortFragment() {
    /**
     * Keys under which the chosen Sorting and Order are stored in the previous back stack entry;
     * the screen that reads them must use the same strings.
     */
    companion object {
        const val EXTRA_SORT_BY = "SORT_BY"
        const val EXTRA_SORT_DIRECTION = "SORT_DIRECTION"
    }

    private val args: TaskSortFragmentArgs by navArgs()

    private val binding by ViewBindingDelegate(FragmentTaskSortByFilterBinding::inflate)

    /**
     * Stays null when the host activity does not implement BridgeViewModel, and then no result is
     * handed back on back press.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in onViewCreated because the back-press registration needs viewLifecycleOwner,
        // which exists only once the view has been created.
        initViewModel()
        setupViews()
    }

    private fun initViewModel() {
        val activity = requireActivity()
        if (activity is BridgeViewModel) {
            // Scoping the provider to the activity gives this fragment the same
            // FragmentBridgeViewModel instance as anything else in that activity which asks for
            // it.
            fragmentBridgeViewModel = ViewModelProvider(activity)[FragmentBridgeViewModel::class.java]
            fragmentBridgeViewModel?.let { setUpSavingStateOnBack(it) }
        }
    }

    private fun setUpSavingStateOnBack(fragmentBridgeViewModel: FragmentBridgeViewModel) {
        fragmentBridgeViewModel.executeOnBackPressViaOverride(
            viewLifecycleOwner,
            findNavController(),
            R.id.taskSortScreen
        ) {
            // The block runs at back press time, so it captures the buttons checked at that
            // moment. valueOf throws IllegalArgumentException if collectionType matches no
            // TasksCollectionType constant.
            fragmentBridgeViewModel.setSavedStateOnPreviousBackStackEntry(
                findNavController(),
                mapOf(
                    EXTRA_SORT_BY to getSelectedSortBy(),
                    EXTRA_SORT_DIRECTION to getSelectedSortingDirection(),
                    "EXTRA_TARGET_TASK_TYPE" to TasksListFragment.TasksCollectionType.valueOf(args.collectionType)
                )
            )
        }
    }

    /**
     * checkedRadioButtonId is -1 when nothing in the group is checked, which falls to the else
     * branch and throws; setupViews checks one button per group, so this normally cannot happen.
     */
    private fun getSelectedSortBy() =
        when (binding.radioGrpSortBy.checkedRadioButtonId) {
            R.id.radioSortByTaskName -> Sorting.TASK_NAME
            R.id.radioSortByCreationDate -> Sorting.CREATION_DATE
            R.id.radioSortByDueDate -> Sorting.DUE_DATE
            else -> throw IllegalStateException("No radio button is selected")
        }

    private fun getSelectedSortingDirection() =
        when (binding.radioGrpSortOrder.checkedRadioButtonId) {
            R.id.radioSortAscending -> Order.ASCENDING
            R.id.radioSortDescending -> Order.DESCENDING
            else -> throw IllegalStateException("No radio button is selected")
        }

    private fun setupViews() {
        // The primary colour comes from the network-specific toolbar colour and the secondary from
        // the alto resource; both are passed to ViewUtils together with the value 2.
        val primaryColor: Int = NetworkColors.getInstance().getToolbarBgColor()
        val secondaryColor = ContextCompat.getColor(requireContext(), R.color.alto)

        listOf(
            binding.radioSortByTaskName,
            binding.radioSortByCreationDate,
            binding.radioSortByDueDate,
            binding.radioSortDescending,
            binding.radioSortAscending
        ).forEach {
            ViewUtils.setCompoundDrawablesRelativeTint(
                it,
                primaryColor,
                secondaryColor,
                2
            )
        }

        // entries[n] picks the n-th declared constant counting from zero, so the sender must have
        // passed an ordinal of this same enum; an out-of-range value throws
        // IndexOutOfBoundsException. The when covers every constant, so it always yields a button
        // to check.
        when (Sorting.entries[args.sortByEnumOrdinal]) {
            Sorting.TASK_NAME -> binding.radioSortByTaskName
            Sorting.CREATION_DATE -> binding.radioSortByCreationDate
            Sorting.DUE_DATE -> binding.radioSortByDueDate
        }.isChecked = true

        // Same ordinal lookup as above for the direction group, with the same index-out-of-range
        // failure.
        when (Order.entries[args.sortDirectionEnumOrdinal]) {
            Order.ASCENDING -> binding.radioSortAscending
            Order.DESCENDING -> binding.radioSortDescending
        }.isChecked = true
    }
}
