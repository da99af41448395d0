/*
 * Shows a bottom sheet that offers either showing or hiding completed tasks and forwards the
 * chosen Option to the parent fragment. newInstance stores showPendingTasks through the argument
 * delegate. onViewCreated passes opposite visibility flags to the two options. onClick turns the
 * clicked id into an Option, calls the parent only if it implements TaskOptionsSelectionListener,
 * and then dismisses the sheet.
 */
package com.vallelix.ui.fragments.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallelix.extensions.ViewUtils
import com.vallelix.util.argument
import nl.vallelix.vallelix.R as VallelixR
import nl.vallelix.talpabackstage.R

class TaskOptionsFragment : BottomSheetDialogFragment(), View.OnClickListener {

    interface TaskOptionsSelectionListener {

        enum class Option { SHOW_COMPLETED_TASKS, HIDE_COMPLETED_TASKS }

        fun onTaskOptionSelected(option: Option)
    }

    companion object {
        val TAG = TaskOptionsFragment::class.java.simpleName

        fun newInstance(showPendingTasks: Boolean) = TaskOptionsFragment().apply {
            this.showPendingTasks = showPendingTasks
        }
    }

    /**
     * With true, the show option gets visibility true and the hide option gets false; with false,
     * the reverse.
     */
    private var showPendingTasks: Boolean by argument()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_options_task, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside run, findViewById is called on the option view itself, and a view whose own id
        // matches returns itself, so the listener is attached to that same view.
        requireView().findViewById<View>(VallelixR.id.hideCompletedTasksOption).run {
            ViewUtils.setVisible(this, !showPendingTasks)
            findViewById<TextView>(VallelixR.id.hideCompletedTasksOption).setOnClickListener(this@TaskOptionsFragment)
        }
        requireView().findViewById<View>(VallelixR.id.showCompletedTasksOption).run {
            ViewUtils.setVisible(this, showPendingTasks)
            findViewById<TextView>(VallelixR.id.showCompletedTasksOption).setOnClickListener(this@TaskOptionsFragment)
        }
    }

    /**
     * Ids are compared through the talpabackstage R while the views were found through the vallelix
     * R; a click maps to an option only when both classes resolve to the same id values.
     */
    override fun onClick(view: View) {
        val selectionListener =
            (parentFragment as? TaskOptionsSelectionListener)
        // A parent that does not implement the listener gets no callback, but the sheet is still
        // dismissed below.
        if (selectionListener != null) {
            val option: TaskOptionsSelectionListener.Option? =
                when (view.id) {
                    R.id.hideCompletedTasksOption -> TaskOptionsSelectionListener.Option.HIDE_COMPLETED_TASKS
                    R.id.showCompletedTasksOption -> TaskOptionsSelectionListener.Option.SHOW_COMPLETED_TASKS
                    else -> null
                }
            if (option != null) {
                selectionListener.onTaskOptionSelected(option)
            }
        }
        dismiss()
    }
}
