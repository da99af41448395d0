/*
 * Shows a cancelable privacy-statement dialog for one network and reports how it closed. The
 * network id and statement travel through the fragment arguments built by getInstance and are read
 * back in onCreate. Acceptance of the statement's version is sent to the use case when the
 * dialog's view is created, whatever button is pressed later. Closing through the dismiss button,
 * back or an outside tap notifies a ResultHandler host activity, while the positive button opens
 * the full statement instead.
 */
package com.vallelix.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity
import com.vallelix.usecase.AcceptPrivacyStatementUseCase
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

class PrivacyStatementDialogFragment : DialogFragment() {

    @Inject
    lateinit var acceptPrivacyStatementUseCase: AcceptPrivacyStatementUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Starts true so any close not made by the positive button counts as a plain dismissal.
     */
    private var isDismissedWithoutAction = true
    private lateinit var networkEid: String
    private lateinit var privacyStatement: PrivacyStatementResponse
    private lateinit var title: String

    /**
     * Injection runs before super.onAttach so the injected fields are set before any later
     * lifecycle step uses them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required; a fragment not built through getInstance fails here.
        networkEid = arguments?.getString("NETWORK_EID")!!
        privacyStatement = arguments?.getParcelable<PrivacyStatementResponse>(PRIVACY_STATEMENT_KEY)!!
        // A null or blank name falls back to the default title, e.g. a name of "  " becomes the
        // default string.
        title = (privacyStatement.name?.let { it.ifBlank { null } }
            ?: getString(R.string.SETTINGS_PRIVACY_STATEMENT_TITLE))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // show() is called here so the custom layout is in place before setUpViews looks up its
        // views by id.
        return AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.DIALOG_TOS_TITLE)
            .setView(R.layout.dialog_fragment_privacy_statement)
            .setCancelable(true)
            .show()
            .apply {
                setUpViews(this)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Whether a version is sent depends only on the statement's version, not on which button
        // the user presses.
        acceptPrivacyStatement(privacyStatement)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Skips the callback when the fragment is no longer attached to an activity.
        activity ?: return

        when (val parent: FragmentActivity = requireActivity()) {
            is ResultHandler -> {
                if (isDismissedWithoutAction) parent.onPrivacyStatementDialogDismissed(networkEid)
            }
        }
    }

    private fun setUpViews(dialog: Dialog) {
        val positiveButton: Button = dialog.findViewById(R.id.positiveButton)
        val dismissButton: Button = dialog.findViewById(R.id.dismissButton)
        val textView: TextView = dialog.findViewById(R.id.titleTextView)

        positiveButton.setOnClickListener {
            // Cleared before dismiss(), because dismiss() runs onDismiss, which reads this flag.
            isDismissedWithoutAction = false
            dismiss()
            navigateToPrivacyStatementActivity()
        }
        dismissButton.setOnClickListener {
            isDismissedWithoutAction = true
            dismiss()
        }
        textView.text = resources.getString(R.string.DIALOG_PRIVACY_MESSAGE, title)
    }

    private fun acceptPrivacyStatement(response: PrivacyStatementResponse) {
        val version = response.version ?: return
        acceptPrivacyStatementUseCase.acceptPrivacyStatement(networkEid, version)
    }

    private fun navigateToPrivacyStatementActivity() {
        val context = activity ?: return
        // The result of this request goes to the host activity, not to this fragment.
        activity?.startActivityForResult(
            PrivacyStatementActivity.getStartIntent(context, networkEid, privacyStatement),
            702
        )
    }

    companion object {
        @JvmField
        val TAG: String = PrivacyStatementDialogFragment::class.java.simpleName

        const val PRIVACY_STATEMENT_KEY = "privacy_statement"

        @JvmStatic
        fun getInstance(networkEid: String, privacyStatement: PrivacyStatementResponse) =
            PrivacyStatementDialogFragment().apply {
                // These keys must match the ones read in onCreate.
                arguments = bundleOf(
                    "NETWORK_EID" to networkEid,
                    PRIVACY_STATEMENT_KEY to privacyStatement
                )
            }

        /**
         * Implemented by a host activity that wants to hear about dismissals without the positive
         * button.
         */
        fun interface ResultHandler {
            fun onPrivacyStatementDialogDismissed(networkEid: String)
        }
    }
}
