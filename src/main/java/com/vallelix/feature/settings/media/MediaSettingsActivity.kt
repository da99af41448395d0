/*
 * Hosts a settings screen with one switch that reads and writes the low-data-mode flag through the
 * injected SharedStorageUtils. Callers build the launch intent with getStartIntent, which carries
 * the network id that onCreate requires. The toolbar is recolored, and its up arrow is routed to
 * back navigation.
 */
package com.vallelix.feature.settings.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.SharedStorageUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.ActivityMediaSettingsBinding

@AndroidEntryPoint(AppCompatActivity::class)
class MediaSettingsActivity : Hilt_MediaSettingsActivity() {

    companion object {

        private const val EXTRA_NETWORK_EID = "NETWORK_EID"

        @JvmStatic
        fun getStartIntent(context: Context, networkEid: String): Intent {
            return Intent(context, MediaSettingsActivity::class.java).putExtra(EXTRA_NETWORK_EID, networkEid)
        }
    }

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    private lateinit var binding: ActivityMediaSettingsBinding

    private lateinit var networkEid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMediaSettingsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Throws if the activity was started without the extra, so launches must go through
        // getStartIntent.
        networkEid = intent.getStringExtra(EXTRA_NETWORK_EID)!!

        // The switch is set before the listener is attached, so showing the stored value does not
        // write it back to storage.
        binding.enableLowDataModeSwitch.isChecked = sharedStorageUtils.isLowDataModeEnabled()
        binding.enableLowDataModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedStorageUtils.storeLowDataModeEnabled(isChecked)
        }
    }
}
