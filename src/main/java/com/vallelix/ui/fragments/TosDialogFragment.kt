/*
 * Asks the user to accept a network's terms of use in a modal dialog while a view model supplies
 * the terms' name. The fragment is injected on attach, gets its view model in onCreate and
 * observes its UI states, then builds the dialog and calls init on the view model with the network
 * id and the known name. A Loading state shows the spinner and hides the message; a NameLoaded
 * state fills in the message and hides the spinner. Continue opens the acceptance screen, and the
 * negative button resets the network only when redirectOnCancel is true. Any dismissal then calls
 * the optional dismiss listener.
 */
package com.vallelix.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.vallelix.service.NavigationService
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.ui.state.UiState
import com.vallelix.ui.state.UiStateRender
import com.vallelix.ui.state.tos.TermsOfUseUiState
import com.vallelix.util.argument
import com.vallelix.util.argumentOrNull
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.tos.TermsOfUseViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.talpabackstage.R
import nl.vallelix.vallelix.R as VallelixR

class TosDialogFragment : DialogFragment, UiStateRender<UiState>, Observer<UiState> {

    constructor()

    companion object {
        @JvmField
        val TAG: String = TosDialogFragment::class.java.name

        @JvmStatic
        @JvmOverloads
        fun getInstance(networkEid: String, networkName: String, termsName: String? = null, redirectOnCancel: Boolean = true): TosDialogFragment {
            val tosDialogFragment = TosDialogFragment()
            tosDialogFragment.networkEid = networkEid
            tosDialogFragment.networkName = networkName
            tosDialogFragment.termsName = termsName
            tosDialogFragment.redirectOnCancel = redirectOnCancel
            return tosDialogFragment
        }
    }

    private var networkEid: String by argument()
    private var networkName: String by argument()
    private var termsName: String? by argumentOrNull()
    private var redirectOnCancel: Boolean by argument()
    var tosDialogDismissListener: (() -> Unit)? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private lateinit var termsOfUseViewModel: TermsOfUseViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set by the time onCreate
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance comes back
        // while the fragment lives.
        termsOfUseViewModel = ViewModelProvider(this, viewModelFactory).get(TermsOfUseViewModel::class.java)

        termsOfUseViewModel.observeUiState(this, this)
    }

    override fun onStart() {
        super.onStart()
        // This check runs on every start, so once terms are no longer pending, for example after
        // the user returns here, the dialog closes itself.
        if (!sharedStorageUtils.isTermsPending()) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onContinueClickListener = DialogInterface.OnClickListener { _, _ -> navigateToTermsOfUseActivity() }
        // With a null listener the negative button just closes the dialog and leaves the network
        // as it is.
        val onDismissClickListener = if (redirectOnCancel) DialogInterface.OnClickListener { _, _ ->
            navigateToNetworkSelectionActivity()
        } else null

        val inflater = requireActivity().layoutInflater
        val customView = inflater.inflate(R.layout.dialog_custom_loading, null)

        // Observation was set up in onCreate, so states the view model emits after init reach
        // onChanged.
        termsOfUseViewModel.init(networkEid, termsName)

        return AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.DIALOG_TOS_TITLE)
            .setView(customView)
            .setPositiveButton(R.string.DIALOG_TOS_CONTINUE, onContinueClickListener)
            .setNegativeButton(R.string.DISMISS_BUTTON_TITLE, onDismissClickListener)
            .show()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        tosDialogDismissListener?.invoke()
    }

    /**
     * Every view lookup is null-safe, so a state that arrives before the dialog exists changes
     * nothing, and any other state is ignored.
     */
    override fun onChanged(uiState: UiState?) {
        when (uiState) {
            is TermsOfUseUiState.NameLoaded -> {
                // The loaded name is kept so the acceptance screen gets the real title instead of
                // the fallback.
                termsName = uiState.name
                dialog?.findViewById<TextView>(VallelixR.id.messageTextView)?.text =
                    getString(R.string.DIALOG_TOS_MESSAGE, termsName, networkName)

                dialog?.findViewById<TextView>(VallelixR.id.messageTextView)?.visibility = View.VISIBLE
                dialog?.findViewById<ContentLoadingProgressBar>(VallelixR.id.loadingProgressBar)?.hide()
            }
            is TermsOfUseUiState.Loading -> {
                dialog?.findViewById<TextView>(VallelixR.id.messageTextView)?.visibility = View.GONE
                dialog?.findViewById<ContentLoadingProgressBar>(VallelixR.id.loadingProgressBar)?.show()
            }
        }
    }

    private fun navigateToNetworkSelectionActivity() {
        navigationService.resetNetwork(requireContext())
    }

    private fun navigateToTermsOfUseActivity() {
        // The activity is started from the host activity, so the host's onActivityResult receives
        // the result under request code 701, not this fragment.
        requireActivity().startActivityForResult(
            TermsOfUseAcceptanceActivity.getStartIntent(
                requireContext(),
                networkEid,
                termsName ?: getString(R.string.SETTINGS_TERMS_CONDITIONS_TITLE),
                true
            ),
            701
        )
    }
}
