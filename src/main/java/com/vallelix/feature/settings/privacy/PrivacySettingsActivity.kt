/*
 * Shows two privacy switches for the network whose id arrives in the NETWORK_EID extra, and
 * redraws the screen from each PrivacySettingsState it observes. onCreate reads the id, registers
 * the activity as observer, requests a load only on first creation and then attaches the switch
 * listeners. Each tap becomes a view model call. onChanged maps state to progress-bar visibility
 * and to each switch's enablement and checked state, and passes any error to handleError. A switch
 * stays disabled while its status is UNKNOWN.
 */
package com.vallelix.feature.settings.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.vallelix.error.handleError
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.extensions.setVisible
import com.vallelix.util.setDefaultProgressBarColor
import com.vallelix.util.updateToolbarAndStatusBarColors
import com.vallelix.viewmodel.privacy.PrivacySettingsState
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.vallelix.databinding.ActivityPrivacySettingsBinding
import nl.vallelix.vallelix.databinding.ViewMergedHorizontalProgressBarBinding

@AndroidEntryPoint(AppCompatActivity::class)
class PrivacySettingsActivity : Hilt_PrivacySettingsActivity(), Observer<PrivacySettingsState> {

    private lateinit var binding: ActivityPrivacySettingsBinding
    private lateinit var progressBinding: ViewMergedHorizontalProgressBarBinding
    /**
     * Set in onCreate from the intent extra before either listener is attached, so both listeners
     * can read it.
     */
    private lateinit var networkEid: String

    private val viewModel: PrivacySettingsViewModel by viewModels()

    /**
     * Each toggle posts the new value for this network; the checked state shown afterwards is
     * driven by state in onChanged.
     */
    private val showEmailListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        viewModel.updateShareEmail(networkEid, checked)
    }

    private val shareUsageDataListener = CompoundButton.OnCheckedChangeListener { _, checked ->
        viewModel.updateShareUsageData(networkEid, checked)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacySettingsBinding.inflate(layoutInflater)
        // The progress bar's views sit inside the activity's own root, so its binding is bound to
        // that root instead of being inflated.
        progressBinding = ViewMergedHorizontalProgressBarBinding.bind(binding.root)
        setContentView(binding.root)

        setDefaultProgressBarColor(progressBinding.horizontalProgressBar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        updateToolbarAndStatusBarColors(this, binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        // The !! throws if the activity was started without this extra; getStartIntent always adds
        // it.
        networkEid = intent.getStringExtra("NETWORK_EID")!!

        viewModel.observeUiState(this, this)
        // After recreation the view model survives with its state, so loading is only requested on
        // the first creation.
        if (savedInstanceState == null) {
            viewModel.loadSettings(networkEid)
        }

        // Listeners are attached last, so networkEid is already set by the time a toggle can fire.
        binding.shareEmailSwitch.setOnCheckedChangeListener(showEmailListener)
        binding.shareUsageDataSwitch.setOnCheckedChangeListener(shareUsageDataListener)
    }

    override fun onChanged(uiState: PrivacySettingsState) {
        with(binding) {
            progressBinding.horizontalProgressBar.setVisible(uiState.isLoading)

            // A switch is usable only once its status is known; for example, the default UNKNOWN
            // keeps both switches disabled until settings arrive.
            shareEmailSwitch.isEnabled = uiState.shareEmailStatus != PrivacySettingsState.CheckedStatus.UNKNOWN
            shareEmailSwitch.setCheckedSilently(
                uiState.shareEmailStatus == PrivacySettingsState.CheckedStatus.CHECKED,
                showEmailListener
            )

            // The usage row is hidden whenever showShareUsageData is false, for example when the
            // loaded consent is NOT_APPLICABLE.
            shareUsageDataLinearLayout.setVisible(uiState.showShareUsageData)
            shareUsageDataSwitch.isEnabled = uiState.shareUsageDataStatus != PrivacySettingsState.CheckedStatus.UNKNOWN
            shareUsageDataSwitch.setCheckedSilently(
                uiState.shareUsageDataStatus == PrivacySettingsState.CheckedStatus.CHECKED,
                shareUsageDataListener
            )

            uiState.error.get(uiState)?.let { handleError(this@PrivacySettingsActivity, it) }
        }
    }

    companion object {

        /**
         * Puts the network id under the same NETWORK_EID key that onCreate requires.
         */
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String): Intent =
            Intent(context, PrivacySettingsActivity::class.java)
                .putExtra("NETWORK_EID", networkEid)
    }
}
