/*
 * Lists the legal documents of the stored network (terms, privacy statement and legal notice), and
 * each one opens its own activity. onViewCreated records the network id or backs out, and onStart
 * reloads the three documents every time the fragment starts. Each reload stores the documents in
 * fields and sets the row labels and visibility from them. Click handlers read those same fields,
 * so a tap always acts on the documents from the latest reload. The screen's title configuration
 * goes to the shared bridge view model when the host supports it.
 */
package com.vallelix.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.extensions.setVisible
import com.vallelix.feature.legaldocuments.LegalNoticeActivity
import com.vallelix.feature.legaldocuments.PrivacyStatementActivity
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.module.data.model.api.response.LegalNoticeResponse
import com.vallelix.module.data.model.api.response.PrivacyStatementResponse
import com.vallelix.module.data.model.api.response.TermsResponse
import com.vallelix.ui.activities.ActivityConfiguration
import com.vallelix.ui.view.FabState
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.SharedStorageUtils
import com.vallelix.viewmodel.BridgeViewModel
import com.vallelix.viewmodel.FragmentBridgeViewModel
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentSettingsLegalBinding
import nl.vallelix.talpabackstage.R

@AndroidEntryPoint(Fragment::class)
class SettingsLegalFragment : Hilt_SettingsLegalFragment(), View.OnClickListener {

    @Inject
    lateinit var getNetworkUseCase: GetNetworkUseCase

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    /**
     * Assigned only when storage holds an id. onStart tests isInitialized before using it.
     */
    private lateinit var networkEid: String

    private var fragmentBridgeViewModel: FragmentBridgeViewModel? = null

    /**
     * These three fields hold the result of the last refreshItems. A null value hides its row and
     * makes its tap do nothing.
     */
    private var terms: TermsResponse? = null
    private var privacyStatement: PrivacyStatementResponse? = null
    private var legalNotice: LegalNoticeResponse? = null

    private val binding by ViewBindingDelegate(FragmentSettingsLegalBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()

        binding.termsLabel.setOnClickListener(this)
        binding.privacyLabel.setOnClickListener(this)
        binding.legalLabel.setOnClickListener(this)

        val networkEid = sharedStorageUtils.getNetworkEid()

        // Without a network the screen backs out; onStart may still run first and then skips the
        // refresh while networkEid is unset.
        if (networkEid != null) {
            this.networkEid = networkEid
        } else {
            // activity is null-safe here. The configuration update below still runs after this
            // call.
            activity?.onBackPressed()
        }

        fragmentBridgeViewModel?.updateActivityConfiguration(R.id.legalScreen, getActivityConfiguration())
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the rows are rebuilt when the user returns from a document
        // activity.
        if (::networkEid.isInitialized) refreshItems()
    }

    override fun onClick(source: View) {
        when (source) {
            binding.termsLabel -> startTermsScreen()
            binding.privacyLabel -> startPrivacyStatementScreen()
            binding.legalLabel -> startLegalNoticeScreen()
        }
    }

    private fun refreshItems() {
        // A null network sets all three documents to null, which hides every row.
        val network = getNetworkUseCase.getNetwork(networkEid)
        terms = network?.terms
        privacyStatement = network?.privacyStatement
        legalNotice = network?.legalNotice

        terms?.let {
            // Falls back to the resource title when the name is null or blank. For example, a name
            // of "  " shows SETTINGS_TERMS_CONDITIONS_TITLE.
            binding.termsLabel.text = if (it.name.isNullOrBlank()) getString(R.string.SETTINGS_TERMS_CONDITIONS_TITLE) else it.name
        }

        privacyStatement?.let {
            binding.privacyLabel.text = if (it.name.isNullOrBlank()) getString(R.string.SETTINGS_PRIVACY_STATEMENT_TITLE) else it.name
        }

        legalNotice?.let {
            binding.legalLabel.text = if (it.name.isNullOrBlank()) getString(R.string.SETTINGS_LEGAL_NOTICE_TITLE) else it.name
        }

        // Visibility is set on the item rows, not on the labels. A null document keeps its old
        // label text but hides the whole row.
        binding.termsItem.setVisible(terms != null)
        binding.privacyItem.setVisible(privacyStatement != null)
        binding.legalItem.setVisible(legalNotice != null)
    }

    private fun startTermsScreen() {
        // Copied to locals so the null checks smart-cast the mutable properties. If the fragment
        // is detached, context is null and nothing starts.
        val context = this.context
        val terms = this.terms

        if (context != null && terms != null) {
            this.startActivity(TermsOfUseAcceptanceActivity.getStartIntent(context, networkEid, terms, false))
        }
    }

    private fun startPrivacyStatementScreen() {
        val context = this.context
        val privacyStatement = this.privacyStatement

        if (context != null && privacyStatement != null) {
            this.startActivity(PrivacyStatementActivity.getStartIntent(context, networkEid, privacyStatement))
        }
    }

    private fun startLegalNoticeScreen() {
        val context = this.context
        val legalNotice = this.legalNotice

        if (context != null && legalNotice != null) {
            this.startActivity(LegalNoticeActivity.getStartIntent(context, networkEid, legalNotice))
        }
    }

    private fun initViewModel() {
        val activity = requireActivity()

        if (activity is BridgeViewModel) {
            fragmentBridgeViewModel = ViewModelProvider(activity).get(FragmentBridgeViewModel::class.java)
        }
    }

    /**
     * Same shape as the settings screen's configuration, but with the legal title and true as the
     * last argument.
     */
    private fun getActivityConfiguration() =
        ActivityConfiguration(
            getString(R.string.SETTINGS_LEGAL_TITLE),
            4f,
            FabState.NONE,
            true,
        )

    companion object {
        // Fully qualified class name, exposed as a static field to Java callers.
        @JvmField
        val FULL_TAG: String = SettingsLegalFragment::class.java.name
    }
}
