/*
 * Shows an alert dialog with a title, a message, a date and hour picker, a confirm button and a
 * cancel button, and hands the picker's chosen date-time to a listener when confirm is pressed.
 * The newInstance factories store the texts and an optional start time in the fragment's
 * arguments. onCreateDialog reads them back, turning the start time from epoch milliseconds into
 * local time. The listener is a plain field, so callers set it after newInstance, and onDismiss
 * clears it.
 */
package com.vallelix.ui.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.vallelix.ui.view.DateHourPickerLayout
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import nl.vallelix.talpabackstage.R

class ConfirmationWithDateDialog : DialogFragment() {

    /**
     * Gets the picker's chosen date-time, which may be null, when confirm is pressed.
     */
    var positiveButtonListener: ((LocalDateTime?) -> Unit)? = null

    private var title: String by argument()
    private var description: String by argument()
    private var confirmationButton: String by argument()
    /**
     * Epoch milliseconds. It is null when the three-argument factory was used, and then the picker
     * starts with null.
     */
    private var initialDateInMillis: Long? by argumentOrNull()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val alertDialogBuilder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
        val dialogLayout = DateHourPickerLayout(context)
        alertDialogBuilder.run {
            this.setTitle(title)
            setMessage(description)
            // Initialize with the provided date if there is one, otherwise pass null.
            initialDateInMillis?.let {
                // Uses the device's zone, so a value of 0 in a UTC+1 zone gives 1970-01-01T01:00.
                dialogLayout.updateTime(
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                )
            } ?: run {
                dialogLayout.updateTime(null)
            }
            setView(dialogLayout)
            // The listener is read at click time, so one set after the dialog is built still
            // fires. After dismiss it is null and nothing is called.
            setPositiveButton(confirmationButton) { _, _ ->
                positiveButtonListener?.invoke(dialogLayout.chosenDateTime)
            }
            // With a null click listener, the button only dismisses the dialog.
            setNegativeButton(getString(R.string.ACTION_CANCEL), null)
        }
        return alertDialogBuilder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Drops the caller's lambda so the closed fragment no longer holds it.
        positiveButtonListener = null
        super.onDismiss(dialog)
    }

    companion object {
        @JvmField
        val TAG: String = ConfirmationWithDateDialog::class.java.simpleName

        @JvmStatic
        fun newInstance(title: String, description: String, confirmationButton: String): ConfirmationWithDateDialog {
            return ConfirmationWithDateDialog().apply {
                this.title = title
                this.description = description
                this.confirmationButton = confirmationButton
            }
        }

        @JvmStatic
        fun newInstance(title: String, description: String, confirmationButton: String, initialDateInMillis: Long): ConfirmationWithDateDialog {
            return ConfirmationWithDateDialog().apply {
                this.title = title
                this.description = description
                this.confirmationButton = confirmationButton
                this.initialDateInMillis = initialDateInMillis
            }
        }
    }
}
