/*
 * Shows a privacy-statement dialog for one network, using the network EID and statement that
 * getInstance puts in the arguments. onCreate reads those arguments and resolves the title,
 * onCreateDialog builds and shows the dialog and wires its buttons, and onCreateView records
 * acceptance of the statement's version. The positive button opens PrivacyStatementActivity; any
 * other dismissal is reported to the host activity through ResultHandler, steered by the
 * isDismissedWithoutAction flag.
 */
package com.vallelix.feature.legaldocuments

import android.app.Dialog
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
import com.vallelix.feature.legaldocuments.usecase.AcceptPrivacyStatementUseCase
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(DialogFragment::class)
class PrivacyStatementDialogFragment : Hilt_PrivacyStatementDialogFragment() {

    private lateinit var networkEid: String
    private lateinit var title: String
    private lateinit var privacyStatement: PrivacyStatementResponse

    @Inject
    lateinit var acceptPrivacyStatementUseCase: AcceptPrivacyStatementUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both arguments are required: the !! throws if the fragment was created without the
        // bundle that getInstance builds.
        networkEid = arguments?.getString("NETWORK_EID")!!
        privacyStatement = arguments?.getParcelable<PrivacyStatementResponse>(PRIVACY_STATEMENT_KEY)!!

        // A null, empty or whitespace-only name, e.g. "  ", falls back to the string resource;
        // otherwise the statement's own name is the title.
        title = if (privacyStatement.name.isNullOrBlank()) {
            getString(R.string.SETTINGS_PRIVACY_STATEMENT_TITLE)
        } else {
            privacyStatement.name!!
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // show() is called on the builder so the custom layout is installed before setUpViews
        // looks up its views by id; the already shown dialog is then returned to DialogFragment.
        val dialog = AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.DIALOG_TOS_TITLE)
            .setView(R.layout.dialog_fragment_privacy_statement)
            .setCancelable(true)
            .show()

        setUpViews(dialog)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Acceptance is sent whenever the fragment's view is created, before either button is
        // pressed; a statement without a version sends nothing.
        acceptPrivacyStatement(privacyStatement)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Starts true so that every dismissal not made through the positive button, such as back
     * press, outside tap or the dismiss button, counts as dismissed without action.
     */
    private var isDismissedWithoutAction = true

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity ?: return
        if (activity is ResultHandler && isDismissedWithoutAction) {
            activity.onPrivacyStatementDialogDismissed(networkEid)
        }
    }

    private fun setUpViews(dialog: Dialog) {
        val positiveButton = dialog.findViewById<Button>(R.id.positiveButton)
        val dismissButton = dialog.findViewById<Button>(R.id.dismissButton)
        val titleTextView = dialog.findViewById<TextView>(R.id.titleTextView)

        positiveButton.setOnClickListener {
            // The flag is written before dismiss() so that onDismiss, which reads it, skips the
            // ResultHandler callback on this path.
            isDismissedWithoutAction = false
            dismiss()
            navigateToPrivacyStatementActivity()
        }

        dismissButton.setOnClickListener {
            isDismissedWithoutAction = true
            dismiss()
        }

        // title was resolved in onCreate, which runs before onCreateDialog, so it is set by the
        // time it fills the message format string.
        titleTextView.text = resources.getString(R.string.DIALOG_PRIVACY_MESSAGE, title)
    }

    private fun acceptPrivacyStatement(privacyStatement: PrivacyStatementResponse) {
        val version = privacyStatement.version ?: return
        acceptPrivacyStatementUseCase.acceptPrivacyStatement(networkEid = networkEid, privacyStatementVersion = version)
    }

    private fun navigateToPrivacyStatementActivity() {
        val activity = activity ?: return
        val intent = PrivacyStatementActivity.getStartIntent(
            context = activity,
            networkEid = networkEid,
            privacyStatement = privacyStatement
        )
        // Started from the host activity rather than the fragment, so the result arrives in the
        // activity's onActivityResult.
        this.activity?.startActivityForResult(intent, 702)
    }

    companion object {
        @JvmField
        val TAG: String = PrivacyStatementDialogFragment::class.java.simpleName

        const val PRIVACY_STATEMENT_KEY = "privacy_statement"

        @JvmStatic
        fun getInstance(networkEid: String, privacyStatement: PrivacyStatementResponse): PrivacyStatementDialogFragment {
            return PrivacyStatementDialogFragment().apply {
                arguments = bundleOf(
                    "NETWORK_EID" to networkEid,
                    PRIVACY_STATEMENT_KEY to privacyStatement
                )
            }
        }

        /**
         * The host activity implements this to learn that the dialog closed without the positive
         * button; onDismiss checks for it with an is-test.
         */
        interface ResultHandler {
            fun onPrivacyStatementDialogDismissed(networkEid: String)
        }
    }
}
