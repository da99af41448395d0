/*
 * Shows the privacy switches for one network, whose id comes from the "NETWORK_EID" extra set by
 * getStartIntent. Switch flips go to the view model with that id, and every emitted
 * PrivacySettingsState comes back through onChanged, which redraws the progress bar, both switches
 * and any error. Each listener lives in a field so the same instance is both attached in onCreate
 * and handed to setCheckedSilently while rendering. onCreate must assign networkEid and viewModel
 * before the listeners are attached, because the listeners read both fields.
 */
package com.vallelix.ui.activities.settings.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton.OnCheckedChangeListener

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.vallelix.error.handleError
import com.vallelix.extensions.isVisible
import com.vallelix.extensions.setCheckedSilently
import com.vallelix.ui.state.UiStateRender
import com.vallelix.util.NetworkColorUtils.setDefaultProgressBarColor
import com.vallelix.util.NetworkColorUtils.updateToolbarAndStatusBarColors
import com.vallelix.viewmodel.privacy.PrivacySettingsState
import com.vallelix.viewmodel.privacy.PrivacySettingsState.CheckedStatus
import com.vallelix.viewmodel.privacy.PrivacySettingsViewModel

import dagger.android.AndroidInjection

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_privacy_settings.*

import nl.vallelix.talpabackstage.R

class PrivacySettingsActivity : AppCompatActivity(), UiStateRender<PrivacySettingsState>, Observer<PrivacySettingsState> {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: PrivacySettingsViewModel

    /**
     * Set only in onCreate from the intent extra; the listeners and loadSettings all read it, and
     * reading it earlier throws because it is lateinit.
     */
    private lateinit var networkEid: String

    private val showEmailListener = OnCheckedChangeListener { _, isChecked ->
        viewModel.updateShareEmail(networkEid, isChecked)
    }

    private val shareUsageDataListener = OnCheckedChangeListener { _, isChecked ->
        viewModel.updateShareUsageData(networkEid, isChecked)
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String): Intent =
            Intent(context, PrivacySettingsActivity::class.java).putExtra("NETWORK_EID", networkEid)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_settings)

        AndroidInjection.inject(this)

        horizontalProgressBar.setDefaultProgressBarColor()

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        updateToolbarAndStatusBarColors(this, toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        networkEid = intent.getStringExtra("NETWORK_EID")

        viewModel = ViewModelProvider(this, viewModelFactory).get(PrivacySettingsViewModel::class.java)
        viewModel.observeUiState(this, this)

        // Settings load only on a fresh start; after a configuration change the ViewModelProvider
        // returns the same view model, so loading again is skipped.
        if (savedInstanceState == null) {
            viewModel.loadSettings(networkEid)
        }

        shareEmailSwitch.setOnCheckedChangeListener(showEmailListener)
        shareUsageDataSwitch.setOnCheckedChangeListener(shareUsageDataListener)
    }

    override fun onChanged(state: PrivacySettingsState?) {
        state ?: return

        horizontalProgressBar.isVisible = state.isLoading

        // An UNKNOWN status disables the switch and, since it is not CHECKED, also shows it
        // unchecked; for example, an UNKNOWN email status gives a disabled switch that is off.
        shareEmailSwitch.isEnabled = state.shareEmailStatus != CheckedStatus.UNKNOWN
        shareEmailSwitch.setCheckedSilently(state.shareEmailStatus == CheckedStatus.CHECKED, showEmailListener)

        // The whole usage-data row is shown or hidden, not just its switch.
        shareUsageDataLinearLayout.isVisible = state.showShareUsageData

        shareUsageDataSwitch.isEnabled = state.shareUsageDataStatus != CheckedStatus.UNKNOWN
        shareUsageDataSwitch.setCheckedSilently(state.shareUsageDataStatus == CheckedStatus.CHECKED, shareUsageDataListener)

        // The error is shown only when get returns non-null; it is passed to handleError with the
        // activity as receiver.
        state.error.get(state)?.run {
            this@PrivacySettingsActivity.handleError(this)
        }
    }
}
