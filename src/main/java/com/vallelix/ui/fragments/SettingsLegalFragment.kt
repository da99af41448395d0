/*
 * Shows a settings screen that lists a network's terms, privacy statement and legal notice, and
 * opens a separate activity for the one that is tapped. onViewCreated wires the click listeners,
 * reads the network eid from shared storage (leaving the screen when none is stored) and sends the
 * toolbar configuration to the activity-scoped bridge view model. Each onStart reloads the network
 * through getNetworkUseCase, caches the three documents in fields, relabels their rows and hides
 * any row whose document is missing. The click handlers read only those cached fields, so a tap
 * opens a screen only after refreshItems has stored a document.
 */
package com.vallelix.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.vallelix.extensions.setVisible
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.activities.legaldocuments.LegalNoticeActivity
import com.vallelix.ui.activities.legaldocuments.PrivacyStatementActivity
import com.vallelix.ui.activities.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import nl.vallelix.talpabackstage.R

class SettingsLegalFragment : Fragment(), View.OnClickListener {
    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory
    /**
     * Stays null unless the hosting activity implements BridgeViewModel, and every toolbar update
     * through it is then skipped.
     */
    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null
    /**
     * Set only when shared storage returns an eid; onStart checks isInitialized before any use.
     */
    private lateinit var networkEid: String
    /**
     * The three cached documents are filled by refreshItems and read by the start*Screen methods;
     * null means the row is hidden and a tap does nothing.
     */
    private var terms: TermsResponse? = null
    private var privacyStatement: PrivacyStatementResponse? = null
    private var legalNotice: LegalNoticeResponse? = null

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject
    lateinit var getNetworkUseCase: GetNetworkUseCase

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so sharedStorageUtils and getNetworkUseCase are
        // ready by the time onViewCreated and onStart use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_legal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        view.findViewById<TextView>(nl.vallelix.vallelix.R.id.termsLabel).setOnClickListener(this)
        view.findViewById<TextView>(nl.vallelix.vallelix.R.id.privacyLabel).setOnClickListener(this)
        view.findViewById<TextView>(nl.vallelix.vallelix.R.id.legalLabel).setOnClickListener(this)
        // Without a stored network there is nothing to show, so leave the screen
        sharedStorageUtils.getNetworkEid()?.let {
            networkEid = it
        } ?: run {
            // Going back does not stop this method, so networkEid can stay unset; onStart skips
            // the refresh in that case.
            activity?.onBackPressed()
        }

        // Runs even after onBackPressed has been called, so the toolbar configuration is sent in
        // both branches.
        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.legalScreen, getActivityConfiguration())
    }

    override fun onStart() {
        super.onStart()

        // Reading an unset lateinit would throw UninitializedPropertyAccessException, so the
        // refresh is skipped when no eid was stored.
        if (::networkEid.isInitialized) {
            refreshItems()
        }
    }

    override fun onClick(v: View) {
        // The clicked view is matched against the rows looked up in the current view; if the
        // fragment has no view, no branch matches and the click is ignored.
        when (v) {
            view?.findViewById<TextView>(nl.vallelix.vallelix.R.id.termsLabel) -> {
                startTermsScreen()
            }
            view?.findViewById<TextView>(nl.vallelix.vallelix.R.id.privacyLabel) -> {
                startPrivacyStatementScreen()
            }
            view?.findViewById<TextView>(nl.vallelix.vallelix.R.id.legalLabel) -> {
                startLegalNoticeScreen()
            }
        }
    }

    private fun refreshItems() {
        // When the use case returns null, all three fields become null and all three rows are
        // hidden below.
        val network = getNetworkUseCase.getNetwork(networkEid)
        terms = network?.terms
        privacyStatement = network?.privacyStatement
        legalNotice = network?.legalNotice
        terms?.let {
            requireView().findViewById<TextView>(nl.vallelix.vallelix.R.id.termsLabel).text =
                if (!it.name.isNullOrBlank()) {
                    it.name
                } else {
                    getString(R.string.SETTINGS_TERMS_CONDITIONS_TITLE)
                }
        }
        privacyStatement?.let {
            requireView().findViewById<TextView>(nl.vallelix.vallelix.R.id.privacyLabel).text =
                if (!it.name.isNullOrBlank()) {
                    it.name
                } else {
                    getString(R.string.SETTINGS_PRIVACY_STATEMENT_TITLE)
                }
        }
        legalNotice?.let {
            requireView().findViewById<TextView>(nl.vallelix.vallelix.R.id.legalLabel).text =
                if (!it.name.isNullOrBlank()) {
                    it.name
                } else {
                    getString(R.string.SETTINGS_LEGAL_NOTICE_TITLE)
                }
        }
        // Only visibility depends on the cached fields; a label is left as it was when its
        // document is null, but its row is hidden.
        requireView().findViewById<View>(nl.vallelix.vallelix.R.id.termsItem).setVisible(terms != null)
        requireView().findViewById<View>(nl.vallelix.vallelix.R.id.privacyItem).setVisible(privacyStatement != null)
        requireView().findViewById<View>(nl.vallelix.vallelix.R.id.legalItem).setVisible(legalNotice != null)
    }

    private fun startTermsScreen() {
        // The mutable properties are copied into locals so the null check smart-casts them for the
        // intent call.
        val context = context
        val terms = terms
        if (context != null && terms != null) {
            // networkEid is initialized here, because terms can only be non-null after
            // refreshItems, which runs only once networkEid is set.
            startActivity(
                TermsOfUseAcceptanceActivity.getStartIntent(
                    context,
                    networkEid,
                    terms,
                    false
                )
            )
        }
    }

    private fun startPrivacyStatementScreen() {
        val context = context
        val privacyStatement = privacyStatement
        if (context != null && privacyStatement != null) {
            startActivity(PrivacyStatementActivity.getStartIntent(context, networkEid, privacyStatement))
        }
    }

    private fun startLegalNoticeScreen() {
        val context = context
        val legalNotice = legalNotice
        if (context != null && legalNotice != null) {
            startActivity(LegalNoticeActivity.getStartIntent(context, networkEid, legalNotice))
        }
    }

    private fun initViewModel() {
        val activityOwner: FragmentActivity = requireActivity()
        val viewModelProvider = ViewModelProvider(activityOwner, viewModelsFactory)
        // The view model is scoped to the activity, so other fragments of the same activity get
        // the same instance.
        if (activityOwner is BridgeViewModel) {
            fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel::class.java)
        }
    }

    private fun getActivityConfiguration(): ActivityConfiguration {
        return ActivityConfiguration(
            toolbarTitle = getString(R.string.SETTINGS_LEGAL_TITLE),
            toolbarElevation = 4f,
            fabState = FabState.NONE,
            true
        )
    }

    companion object {
        @JvmField
        val FULL_TAG: String = SettingsLegalFragment::class.java.name
    }
}
