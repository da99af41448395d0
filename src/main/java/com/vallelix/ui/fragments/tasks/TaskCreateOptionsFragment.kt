/*
 * Shows a bottom sheet with three task-creation choices and reports the chosen task type to the
 * fragment that hosts it. Each container's click goes to onClick, which maps the view id to a
 * TaskType. The callback runs only when the parent fragment implements
 * TaskCreateOptionsSelectionListener, and the sheet is dismissed after every click either way.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.feature.tasks.data.TaskType
import nl.vallelix.vallelix.databinding.FragmentOptionsTaskCreateBinding
import nl.vallelix.talpabackstage.R

class TaskCreateOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Only parentFragment is checked for this interface, so an activity that implements it gets no
     * callback.
     */
    interface TaskCreateOptionsSelectionListener {

        fun onTaskCreateOptionSelected(taskType: TaskType)
    }

    companion object {
        val TAG = TaskCreateOptionsFragment::class.java.simpleName
        fun newInstance() = TaskCreateOptionsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentOptionsTaskCreateBinding.inflate(inflater).apply {
            personalTaskContainer.setOnClickListener(this@TaskCreateOptionsFragment)
            sharedGroupTaskContainer.setOnClickListener(this@TaskCreateOptionsFragment)
            individualGroupTaskContainer.setOnClickListener(this@TaskCreateOptionsFragment)
        }

        return binding.root
    }

    /**
     * For example, a tap on sharedGroupTaskContainer delivers TaskType.SHARED, while an id that is
     * not mapped delivers nothing but still dismisses.
     */
    override fun onClick(view: View) {
        val selectionListener =
            (parentFragment as? TaskCreateOptionsSelectionListener)
        if (selectionListener != null) {
            val taskType: TaskType? =
                when (view.id) {
                    R.id.personalTaskContainer -> TaskType.INDIVIDUAL
                    R.id.sharedGroupTaskContainer -> TaskType.SHARED
                    R.id.individualGroupTaskContainer -> TaskType.SPLIT
                    else -> null
                }
            if (taskType != null) {
                selectionListener.onTaskCreateOptionSelected(taskType)
            }
        }
        dismiss()
    }
}
