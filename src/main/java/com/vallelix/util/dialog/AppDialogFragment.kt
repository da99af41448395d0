package com.vallelix.util.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.vallelix.extensions.empty
import nl.vallelix.talpabackstage.R

/**
 * Texts and callbacks are constructor properties, so a dialog recreated by the system after process
 * death or rotation lacks them; the defaults give the system its no-argument constructor, and such a
 * recreated dialog closes itself.
 */
class AppDialogFragment(
    private val title: String = String.empty(),
    private val message: String = String.empty(),
    private val confirmBtnText: String = String.empty(),
    private val cancelBtnText: String = String.empty(),
    private val positiveClickLister: () -> Unit = {},
    private val negativeClickListener: (() -> Unit)? = null,
    private val theme: Int = R.style.AppCompatAlertDialogStyle
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), theme)
            .setTitle(title)
            .setMessage(message)

        // An empty label leaves that button out entirely, so the default texts give a dialog with
        // no buttons.
        if (confirmBtnText.isNotEmpty()) {
            builder.setPositiveButton(confirmBtnText) { _, _ ->
                positiveClickLister.invoke()
            }
        }

        if (cancelBtnText.isNotEmpty()) {
            builder.setNegativeButton(cancelBtnText) { _, _ ->
                negativeClickListener?.invoke()
            }
        }
        return builder.create()
    }

    /**
     * The fixed TAG lets callers find the shown instance with findFragmentByTag.
     */
    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    companion object {
        const val TAG = "AppDialogFragment"
    }
}
