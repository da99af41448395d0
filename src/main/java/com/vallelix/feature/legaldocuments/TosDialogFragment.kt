/*
 * Shows a dialog asking the user to accept a network's terms of use. getInstance stores the inputs
 * through argument delegates. onCreateDialog builds an alert around a loading layout, subscribes
 * the fragment to the view model, then calls init. Loading states show the spinner, and NameLoaded
 * fills in the message. OK opens the acceptance activity. The negative button resets the network
 * only when redirectOnCancel is set. Every onStart closes the dialog if no terms are pending any
 * more.
 */
package com.vallelix.feature.legaldocuments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.vallelix.service.NavigationService
import com.vallelix.ui.state.UiState
import com.vallelix.util.Logger
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.DialogCustomLoadingBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(DialogFragment::class)
class TosDialogFragment :
    Hilt_TosDialogFragment(),
    Observer<UiState> {

    companion object {

        /**
         * The host activity, not this fragment, starts the request, so the result with this code
         * arrives in that activity's onActivityResult.
         */
        private const val REQUEST_TERMS_ACCEPTANCE = 701

        @JvmField
        val TAG: String = TosDialogFragment::class.java.name

        @JvmStatic
        @JvmOverloads
        fun getInstance(
            networkEid: String,
            networkName: String,
            termsName: String? = null,
            redirectOnCancel: Boolean = true
        ) = TosDialogFragment().apply {
            this.networkEid = networkEid
            this.networkName = networkName
            this.termsName = termsName
            this.redirectOnCancel = redirectOnCancel
        }
    }

    /**
     * Set in onCreateDialog. onChanged uses safe calls, so updates that arrive before binding do
     * nothing.
     */
    private var binding: DialogCustomLoadingBinding? = null

    private val termsOfUseViewModel: TermsOfUseViewModel by viewModels()

    private var networkEid: String by argument()
    private var networkName: String by argument()
    /**
     * Overwritten in onChanged with the resolved name, so the OK button passes the loaded name
     * rather than the one supplied.
     */
    private var termsName: String? by argumentOrNull()
    private var redirectOnCancel: Boolean by argument()

    /**
     * Called from onDismiss after the superclass handling, whichever way the dialog closes.
     */
    var tosDialogDismissListener: (() -> Unit)? = null

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    override fun onStart() {
        super.onStart()
        // The check runs on every start, so a dialog restored after the terms were accepted closes
        // straight away.
        if (!sharedStorageUtils.isTermsPending()) {
            dismiss()
        }
    }

    @Suppress("NoTrailingWhiteSpaces", "LongMethod")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val confirmListener = DialogInterface.OnClickListener { _, _ ->
            navigateToTermsOfUseActivity()
        }
        // When redirectOnCancel is false, the negative button gets no listener and only closes the
        // dialog.
        val dismissListener = if (redirectOnCancel) DialogInterface.OnClickListener { _, _ ->
            navigateToNetworkSelectionActivity()
        } else {
            null
        }

        val view = requireActivity().layoutInflater.inflate(R.layout.dialog_custom_loading, null)
        binding = DialogCustomLoadingBinding.bind(view)

        // Observing with the fragment as owner means states are delivered only while the fragment
        // is started. The latest value, Loading or NameLoaded, arrives at that point.
        termsOfUseViewModel.observeUiState(this, this)
        termsOfUseViewModel.init(networkEid, termsName)

        // show() is called on the builder, so the returned dialog is already displayed.
        return AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.DIALOG_TOS_TITLE)
            .setView(view)
            .setPositiveButton(R.string.ALERTVIEW_BUTTON_OK, confirmListener)
            .setNegativeButton(R.string.DISMISS_BUTTON_TITLE, dismissListener)
            .show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        tosDialogDismissListener?.invoke()
    }

    override fun onChanged(value: UiState) {
        when (value) {
            is TermsOfUseUiState.NameLoaded -> {
                termsName = value.name
                binding?.apply {
                    // Both names are substituted into the message template, first the terms name
                    // and then the network name.
                    messageTextView?.text = getString(R.string.DIALOG_TOS_MESSAGE, termsName, networkName)
                    messageTextView?.isVisible = true
                    loadingProgressBar?.hide()
                }
            }

            is TermsOfUseUiState.Loading -> {
                binding?.apply {
                    messageTextView?.isVisible = false
                    loadingProgressBar?.show()
                }
            }

            else -> {
                // Any other UiState subtype is only reported, and the view is left unchanged.
                logger.report("Unhandled result: ${value::class.java.simpleName}")
            }
        }
    }

    /** Navigation methods
     **/
    private fun navigateToNetworkSelectionActivity() {
        navigationService.resetNetwork(requireContext())
    }

    private fun navigateToTermsOfUseActivity() {
        // The fallback title covers a tap on OK before any name has loaded, while termsName is
        // still null.
        val intent = TermsOfUseAcceptanceActivity.getStartIntent(
            context = requireContext(),
            networkEid,
            termsName = termsName ?: getString(R.string.SETTINGS_TERMS_CONDITIONS_TITLE),
            isFromTermsTosDialogFragment = true
        )
        requireActivity().startActivityForResult(intent, REQUEST_TERMS_ACCEPTANCE)
    }
}
