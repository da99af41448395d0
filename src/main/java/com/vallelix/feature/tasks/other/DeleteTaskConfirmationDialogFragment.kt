/*
 * Shows a delete confirmation for a task in the destructive alert style, with a body text chosen
 * from the three values that newInstance stores through the argument delegates. The host registers
 * a callback with setListener, and only the positive button calls it, while cancel just dismisses
 * the dialog.
 */
package com.vallelix.feature.tasks.other

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.vallelix.util.argument
import nl.vallelix.talpabackstage.R

class DeleteTaskConfirmationDialogFragment : DialogFragment() {

    private var isCreatedByActiveUser by argument<Boolean>()
    private var isMultipleRecipientsForGroupTask by argument<Boolean>()
    private var authorName by argument<String>()

    /**
     * Held only in this field, so it stays null until setListener is called on this instance, and
     * the positive button then only dismisses.
     */
    private var deleteClickListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle_Destructive)
            .setTitle(getString(R.string.TASK_CONFIRM_DELETE))
            .setMessage(getMessage())
            .setPositiveButton(getString(R.string.ACTION_DELETE)) { _, _ -> deleteClickListener?.invoke() }
            .setNegativeButton(getString(R.string.ACTION_CANCEL), null)

        return builder.create()
    }

    /**
     * The checks run in order, so the multi-recipient group text wins even when the active user
     * created the task, and only a non-author of a non-group task gets authorName formatted into
     * the message.
     */
    private fun getMessage() =
        when {
            isMultipleRecipientsForGroupTask -> getString(R.string.TASK_CONFIRM_DELETE_BODY_MAGT)
            isCreatedByActiveUser -> getString(R.string.TASK_CONFIRM_DELETE_BODY)
            else -> getString(R.string.TASK_CONFIRM_DELETE_BODY_NON_AUTHOR, authorName)
        }

    fun setListener(deleteClickListener: () -> Unit) {
        this.deleteClickListener = deleteClickListener
    }

    companion object {
        val TAG: String = DeleteTaskConfirmationDialogFragment::class.java.simpleName

        /**
         * Assigns the three values on the new fragment before it is returned, so they are set
         * before onCreateDialog reads them through getMessage.
         */
        fun newInstance(
            isCreatedByActiveUser: Boolean,
            authorName: String,
            isMultipleRecipientsForGroupTask: Boolean
        ) = DeleteTaskConfirmationDialogFragment().apply {
            this.isCreatedByActiveUser = isCreatedByActiveUser
            this.authorName = authorName
            this.isMultipleRecipientsForGroupTask = isMultipleRecipientsForGroupTask
        }
    }
}
