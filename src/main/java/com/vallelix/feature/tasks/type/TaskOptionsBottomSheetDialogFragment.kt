/*
 * Shows a bottom sheet with two task-collection choices and reports the tapped one to the parent
 * fragment if that parent implements Listener, then closes itself. The listener is wired in
 * onAttach and cleared in onDetach, and the click handlers are set in onViewCreated once the
 * binding has been inflated.
 */
package com.vallelix.feature.tasks.type

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType.MY_TASKS
import com.vallelix.feature.tasks.list.TasksListFragment.TasksCollectionType.OTHER

import nl.vallelix.vallelix.databinding.FragmentOptionsBottomSheetBinding

class TaskOptionsBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentOptionsBottomSheetBinding
    /**
     * Set only in onAttach, and only when the parent fragment implements Listener; otherwise it
     * stays null, and a tap just closes the sheet.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onOptionSelected(option: TasksCollectionType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is lateinit, so setupViews must not run before this assignment, which is why
        // it is called from onViewCreated.
        binding = FragmentOptionsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            myTaskText.setOnClickListener {
                // The listener is notified before dismiss, so the choice is delivered while this
                // sheet is still attached.
                listener?.onOptionSelected(MY_TASKS)
                dismiss()
            }

            adminTaskText.setOnClickListener {
                listener?.onOptionSelected(OTHER)
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only the parent fragment is checked, so a sheet shown from an activity's fragment
        // manager gets no listener.
        parentFragment?.let { parentFragment ->
            if (parentFragment is Listener) {
                listener = parentFragment
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a detached sheet keeps no reference to its former parent.
        listener = null
    }

    companion object {

        const val TAG = "OptionsBottomSheetDialogFragment"

        @JvmStatic
        fun newInstance(): TaskOptionsBottomSheetDialogFragment {
            return TaskOptionsBottomSheetDialogFragment()
        }
    }
}
